/*
 * A transition request in SafeParcel form. The transitions list and the client identities are
 * typed lists, and the tag and context attribution tag are strings. Their ids, 1 to 4, are the ids
 * that ActivityTransitionRequestCreator reads.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.location.ActivityTransitionRequestCreator;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * The transitions to listen for, a tag, the apps it is made for and the context attribution tag.
 */
public final class ActivityTransitionRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ActivityTransitionRequest> CREATOR = new ActivityTransitionRequestCreator();

    public final List<ActivityTransition> transitions;
    @Nullable
    public final String tag;
    @Nullable
    public final List<ClientIdentity> clients;
    @Nullable
    public final String contextAttributionTag;

    /**
     * The lists are kept as passed, with no copy made here.
     */
    public ActivityTransitionRequest(List<ActivityTransition> transitions, @Nullable String tag, @Nullable List<ClientIdentity> clients, @Nullable String contextAttributionTag) {
        this.transitions = transitions;
        this.tag = tag;
        this.clients = clients;
        this.contextAttributionTag = contextAttributionTag;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 1, transitions);
        // A null tag, like null clients or a null attribution tag, is written as a header with
        // size 0 rather than left out, so the reader still sees the id.
        SafeParcelWriter.writeString(dest, 2, tag);
        // Each ClientIdentity is written with its plain writeToParcel, uid and then package name,
        // inside this field.
        SafeParcelWriter.writeTypedList(dest, 3, clients);
        SafeParcelWriter.writeString(dest, 4, contextAttributionTag);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
