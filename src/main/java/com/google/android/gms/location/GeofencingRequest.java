/*
 * Carries the geofences to add, an initial-trigger value, a tag and an optional context
 * attribution tag, and writes them into a Parcel as safe-parcel fields 1 to 4.
 * GeofencingRequestCreator is its Parcelable creator. Every field is final, so
 * withContextAttributionTag returns a new request instead of changing this one.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.location.GeofencingRequestCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.location.zzbe;

import java.util.List;

/**
 * Geofences to add, the transitions that fire at once when the device is already inside, a tag
 * and the caller's context attribution tag.
 */
public final class GeofencingRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GeofencingRequest> CREATOR = new GeofencingRequestCreator();

    /**
     * The list reference is stored exactly as given, with no copy. Later changes the caller makes
     * to that list show up in this request and in its copies.
     */
    public final List<zzbe> geofences;
    public final int initialTrigger;
    @NonNull
    public final String tag;
    @Nullable
    public final String contextAttributionTag;

    public GeofencingRequest(List<zzbe> geofences, int initialTrigger, @NonNull String tag, @Nullable String contextAttributionTag) {
        this.geofences = geofences;
        this.initialTrigger = initialTrigger;
        this.tag = tag;
        this.contextAttributionTag = contextAttributionTag;
    }

    /**
     * This request, made on behalf of the given context attribution tag.
     */
    @NonNull
    public GeofencingRequest withContextAttributionTag(@Nullable String contextAttributionTag) {
        // geofences, initialTrigger and tag carry over unchanged, and the new request shares the
        // same list object. A null argument gives a request with no attribution tag.
        return new GeofencingRequest(geofences, initialTrigger, tag, contextAttributionTag);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // beginObjectHeader returns the start position that finishObjectHeader needs to close the
        // object, so every field write must come between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Ids 1 to 4 are what the reading side matches values by, so an existing field must keep
        // its id.
        SafeParcelWriter.writeTypedList(dest, 1, geofences);
        SafeParcelWriter.writeInt(dest, 2, initialTrigger);
        SafeParcelWriter.writeString(dest, 3, tag);
        SafeParcelWriter.writeString(dest, 4, contextAttributionTag);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
