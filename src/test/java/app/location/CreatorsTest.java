/*
 * Round-trips the location data classes through a platform Parcel with their CREATOR objects and
 * compares what was written with what came back. describe turns a value into text by walking its
 * instance fields reflectively and recursing into lists, arrays and nested library objects, so two
 * values match only if every field does. read writes through a callback, rewinds, parses and
 * demands that the whole parcel was consumed. The second test builds parcels by hand with
 * SafeParcelWriter to check how the reader treats unknown, absent, overlong and headerless data.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SleepSegmentEvent;
import com.google.android.gms.location.zzbj;
import com.google.android.gms.location.zzbo;
import com.google.android.gms.location.zzbq;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CreatorsTest {

    /** The value's fields, deeply: data classes by their fields, lists and arrays by their items. */
    private static String describe(Object value) throws IllegalAccessException {
        // Arrays become lists first so both take the same item-by-item branch; an array's own
        // toString would print only its identity.
        if (value instanceof Object[] array) {
            value = Arrays.asList(array);
        }
        if (value instanceof List<?> list) {
            StringBuilder items = new StringBuilder("[");
            for (Object item : list) {
                items.append(describe(item)).append(',');
            }
            return items.append(']').toString();
        }
        if (value instanceof Bundle bundle) {
            // keySet makes the Bundle unparcel its contents, so String.valueOf below prints the
            // entries rather than a still-parcelled placeholder that could differ between the two
            // sides.
            bundle.keySet();
        }
        // Only classes under com.google.android.gms are opened field by field; null, strings,
        // boxed numbers and other platform types compare through their own string form.
        if (value == null || !value.getClass().getName().startsWith("com.google.android.gms")) {
            return String.valueOf(value);
        }
        StringBuilder text = new StringBuilder(value.getClass().getSimpleName()).append('{');
        for (Field field : value.getClass().getDeclaredFields()) {
            // Static fields belong to the class, not to the value, so they are left out of the
            // description.
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                text.append(field.getName()).append('=').append(describe(field.get(value))).append(',');
            }
        }
        return text.append('}').toString();
    }

    /** Reads what the writer wrote with the creator, which must take all of it. */
    private static <T> T read(Consumer<Parcel> writer, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        writer.accept(parcel);
        // Writing left the position at the end, so it must be rewound before the creator can parse
        // from the start.
        parcel.setDataPosition(0);
        T value = creator.createFromParcel(parcel);
        // A creator that stops before the end leaves the position short of the data size, so
        // unread bytes fail the read here.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return value;
    }

    /** The value read back holds every field of the value written. */
    private static <T extends Parcelable> void assertReadsBack(T value, Parcelable.Creator<T> creator) throws IllegalAccessException {
        // Comparing descriptions instead of calling equals means the data classes need no equals
        // of their own, and any field lost in transit shows up as a text difference.
        assertEquals(describe(value), describe(read(p -> value.writeToParcel(p, 0), creator)));
    }

    @Test
    public void eachCreatorReadsBackWhatItsClassWrote() throws IllegalAccessException {
        LocationRequest request = new LocationRequest(100, 5000, 1000, true, 99_000L, 3, 2.5f, 7000, true);
        zzbj client = new zzbj("client", "com.cyrafen", "tag");
        Bundle extras = new Bundle();
        extras.putString("detector", "steps");
        assertReadsBack(request, LocationRequest.CREATOR);
        assertReadsBack(client, zzbj.CREATOR);
        assertReadsBack(new zzbo(2, 3, 44L, 55L), zzbo.CREATOR);
        assertReadsBack(new LocationAvailability(1001, 2, 3, 44L, new zzbo[] {new zzbo(2, 3, 44L, 55L)}), LocationAvailability.CREATOR);
        // The same request is listed twice so the request list is checked with more than one item.
        assertReadsBack(new LocationSettingsRequest(List.of(request, request), true, false, client), LocationSettingsRequest.CREATOR);
        assertReadsBack(new LocationSettingsResult(new Status(8502, "no gps"), new LocationSettingsStates(false, true, false, true)), LocationSettingsResult.CREATOR);
        assertReadsBack(new GeofencingRequest(List.of(new zzbe("home", 52.5, 13.4, 80f)), 5, "tag", "attribution"), GeofencingRequest.CREATOR);
        assertReadsBack(new ActivityRecognitionResult(List.of(new DetectedActivity(7, 90), new DetectedActivity(3, 10)), 1000L, 2000L, 4, extras), ActivityRecognitionResult.CREATOR);
        assertReadsBack(new ActivityTransitionEvent(7, 1, 123_456L), ActivityTransitionEvent.CREATOR);
        assertReadsBack(new ActivityTransitionRequest(List.of(new ActivityTransition(7, 0)), "tag", List.of(new ClientIdentity(10001, "com.cyrafen")), "attribution"), ActivityTransitionRequest.CREATOR);
        assertReadsBack(new SleepSegmentEvent(1000L, 9000L, 0, 5, 80), SleepSegmentEvent.CREATOR);

        // A PendingIntent holds a binder, so this one is compared field by field.
        PendingIntent intent = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0, new Intent("geofence"), PendingIntent.FLAG_IMMUTABLE);
        // read still checks that the whole parcel was consumed, even though the result is compared
        // field by field below.
        zzbq removal = read(p -> new zzbq(List.of("home", "work"), intent, "tag").writeToParcel(p, 0), zzbq.CREATOR);
        assertEquals(List.of("home", "work"), removal.geofenceIds);
        // The PendingIntent read back must equal the one written.
        assertEquals(intent, removal.pendingIntent);
        assertEquals("tag", removal.tag);
    }

    @Test
    public void readerSkipsUnknownFieldsAndRejectsBrokenObjects() {
        // An unknown field is skipped and an absent one keeps its default.
        ActivityTransitionEvent event = read(p -> {
            // beginObjectHeader and finishObjectHeader bracket the fields, so the header ends up
            // recording the size of what lies between them.
            int start = SafeParcelWriter.beginObjectHeader(p);
            // Field 99 is not one the event reads, so the reader has to step over it by its length
            // to reach the next field.
            SafeParcelWriter.writeString(p, 99, "from a newer writer");
            // Field 2 is the only known field written, and its value 1 is what the assertion below
            // finds as transitionType.
            SafeParcelWriter.writeInt(p, 2, 1);
            SafeParcelWriter.finishObjectHeader(p, start);
        }, ActivityTransitionEvent.CREATOR);
        assertEquals(1, event.transitionType);
        assertEquals(0, event.activityType);
        // The null last constructor argument comes back as null rather than being replaced by a
        // default.
        assertNull(read(p -> new GeofencingRequest(null, 0, "", null).writeToParcel(p, 0), GeofencingRequest.CREATOR).contextAttributionTag);

        // Fields that run past the object's declared size, and a missing object header, throw.
        assertThrows(SafeParcelReader.ParseException.class, () -> read(p -> {
            p.writeInt(0xFFFF0000 | SafeParcelWriter.OBJECT_HEADER);
            // The declared size is 4 bytes, but the long field written next takes more than that,
            // so it runs past the object's end.
            p.writeInt(4);
            SafeParcelWriter.writeLong(p, 3, 1L);
        }, ActivityTransitionEvent.CREATOR));
        // A lone int field with no object header in front of it is rejected instead of being
        // parsed as a LocationRequest.
        assertThrows(SafeParcelReader.ParseException.class, () -> read(p -> SafeParcelWriter.writeInt(p, 1, 7), LocationRequest.CREATOR));
    }
}
