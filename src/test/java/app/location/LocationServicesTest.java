/*
 * Drives the location service classes end to end against Robolectric's shadow LocationManager.
 * setUp enables the network provider on the shared shadow, and each test feeds last-known
 * locations, simulated fixes or provider changes into it and reads results from the tasks the
 * clients return. Callbacks queued on the main looper run only when the test idles it, so
 * assertions about delivered fixes or cancellations come after an idle. Helpers build locations,
 * immutable broadcast intents, settings requests and numbered geofence lists, and failure asserts
 * that a task finished and failed before handing back its exception.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.RemoteException;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaa;
import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import tasks.impl.CancellationTokenSource;
import tasks.impl.Task;
import tasks.impl.TaskCompletionSource;

@RunWith(RobolectricTestRunner.class)
public class LocationServicesTest {
    private static final String GPS = LocationManager.GPS_PROVIDER;
    private static final String NETWORK = LocationManager.NETWORK_PROVIDER;

    private Application context;
    private ShadowLocationManager locationManager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        locationManager = shadowOf(context.getSystemService(LocationManager.class));
        // Only the network provider is switched on here; the tests rely on GPS already being
        // enabled in the shadow, which the settings test later turns off.
        locationManager.setProviderEnabled(NETWORK, true);
    }

    private static Location location(String provider, double latitude, long time) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setTime(time);
        return location;
    }

    private PendingIntent intent(String action) {
        return PendingIntent.getBroadcast(context, 0, new Intent(action), PendingIntent.FLAG_IMMUTABLE);
    }

    /** The exception a completed task failed with. */
    private static Exception failure(Task<?> task) {
        // getException means little on an unfinished task, so completion is asserted before
        // failure.
        assertTrue(task.isComplete());
        assertFalse(task.isSuccessful());
        return task.getException();
    }

    private static LocationSettingsRequest settingsFor(int priority) {
        // Every argument but the priority is fixed, so successive settings checks differ only in
        // priority.
        LocationRequest request = new LocationRequest(priority, 1000, 1000, false, Long.MAX_VALUE, Integer.MAX_VALUE, 0f, 0, false);
        return new LocationSettingsRequest(List.of(request), false, false, null);
    }

    private static GeofencingRequest geofences(String prefix, int count) {
        List<zzbe> fences = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Ids are the prefix plus an index: prefix "a" and count 3 give a0, a1, a2, which is
            // how the geofence test later removes a0 and a1 by id.
            fences.add(new zzbe(prefix + i, 52.5, 13.4, 100f));
        }
        return new GeofencingRequest(fences, 1, "", null);
    }

    @Test
    public void lastLocationAndSingleFixComeFromTheLocationManager() {
        locationManager.setLastKnownLocation(NETWORK, location(NETWORK, 1.0, 1000));
        locationManager.setLastKnownLocation(GPS, location(GPS, 2.0, 2000));
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        // Of the two last-known fixes, the GPS one with time 2000 is the one returned, latitude
        // 2.0.
        assertEquals(2.0, client.getLastLocation().getResult().getLatitude(), 0);

        Task<Location> current = client.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, null);
        assertFalse(current.isComplete());
        // While the fix is outstanding exactly one listener is registered on GPS.
        assertEquals(1, locationManager.getLocationUpdateListeners(GPS).size());
        locationManager.simulateLocation(location(GPS, 3.0, 3000));
        // The fix reaches the listener through the main looper, so the task completes only after
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3.0, current.getResult().getLatitude(), 0);
        // The single-update callback removed itself once the fix came.
        assertTrue(locationManager.getLocationUpdateListeners(GPS).isEmpty());

        // A canceled token cancels the fix before it comes; the later location is dropped.
        CancellationTokenSource cancel = new CancellationTokenSource();
        Task<Location> canceled = client.getCurrentLocation(102, cancel.getToken());
        // Cancelling before the idle means the cancellation is handled first, so the task ends
        // canceled rather than with a location.
        cancel.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(canceled.isCanceled());
        locationManager.simulateLocation(location(NETWORK, 4.0, 4000));
        shadowOf(Looper.getMainLooper()).idle();
        // No listener is left on the network provider after the cancel, so the later location had
        // nothing to reach.
        assertTrue(locationManager.getLocationUpdateListeners(NETWORK).isEmpty());
    }

    @Test
    public void updatesAreRemovedFlushedAndMockedThroughTheService() {
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        PendingIntent updates = intent("updates");
        // The updates are registered directly on the LocationManager, so the removal below is
        // checked against a registration the client never made itself.
        context.getSystemService(LocationManager.class).requestLocationUpdates(GPS, 0, 0f, updates);
        assertTrue(client.removeLocationUpdates(updates).isSuccessful());
        assertTrue(locationManager.getLocationUpdatePendingIntents().isEmpty());
        // Removing a callback that was never registered still completes with true.
        assertTrue(client.removeLocationUpdates(new LocationCallback() {}).getResult());
        assertTrue(client.flushLocations().isSuccessful());

        // Outside mock mode the service refuses a mock location, and the task fails with it.
        assertTrue(failure(client.setMockLocation(location(GPS, 9.0, 0))) instanceof RemoteException);

        locationManager.setLastKnownLocation(GPS, location(GPS, 2.0, 2000));
        Task<Location> current = client.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, null);
        assertTrue(client.setMockMode(true).isSuccessful());
        // In mock mode the last location is null even though the shadow holds a GPS fix.
        assertNull(client.getLastLocation().getResult());
        assertTrue(client.setMockLocation(location("mock", 9.0, 0)).isSuccessful());
        // No idle is needed here: the mock location completes the request that was already waiting
        // before mock mode began.
        assertEquals(9.0, current.getResult().getLatitude(), 0);
    }

    @Test
    public void geofencesAreAddedAndRemovedByIntentAndByIds() {
        PendingIntent first = intent("first");
        PendingIntent second = intent("second");
        // Every call goes through a new client: the service keeps the geofences, not the client.
        assertTrue(LocationServices.getGeofencingClient(context).addGeofences(geofences("a", 100), first).isSuccessful());
        ApiException full = (ApiException) failure(LocationServices.getGeofencingClient(context).addGeofences(geofences("b", 1), second));
        // The 100 fences for the first intent fill the service, so one more fence, even for
        // another intent, fails with TOO_MANY_GEOFENCES.
        assertEquals(LocationStatusCodes.TOO_MANY_GEOFENCES, full.getStatusCode());

        // Removing two by id leaves 98, making room for the two b fences next.
        assertTrue(LocationServices.getGeofencingClient(context).removeGeofencesById(List.of("a0", "a1")).isSuccessful());
        assertTrue(LocationServices.getGeofencingClient(context).addGeofences(geofences("b", 2), second).isSuccessful());
        // Removing by intent drops the 98 remaining a fences but keeps the two b fences registered
        // for the second intent.
        assertTrue(LocationServices.getGeofencingClient(context).removeGeofences(first).isSuccessful());
        assertTrue(LocationServices.getGeofencingClient(context).addGeofences(geofences("c", 98), first).isSuccessful());
        // 2 b fences plus 98 c fences make 100 again, so even the same intent cannot add one more.
        failure(LocationServices.getGeofencingClient(context).addGeofences(geofences("d", 1), first));
    }

    @Test
    public void settingsCheckAnswersWithStatesOrAResolvableFailure() {
        SettingsClient settings = LocationServices.getSettingsClient(context);
        LocationSettingsResponse response = settings.checkLocationSettings(settingsFor(LocationRequest.PRIORITY_HIGH_ACCURACY)).getResult();
        // With GPS enabled, a high-accuracy check succeeds and reports GPS as usable.
        assertTrue(response.getLocationSettingsStates().gpsUsable);

        locationManager.setProviderEnabled(GPS, false);
        ApiException off = (ApiException) failure(settings.checkLocationSettings(settingsFor(LocationRequest.PRIORITY_HIGH_ACCURACY)));
        assertTrue(off instanceof ResolvableApiException);
        // A provider that is present but disabled gives a ResolvableApiException with status 6.
        assertEquals(6, off.getStatusCode());

        locationManager.removeProvider(GPS);
        // Once the provider is removed there is nothing to switch back on, and the failure is a
        // plain ApiException with SETTINGS_CHANGE_UNAVAILABLE.
        ApiException missing = (ApiException) failure(settings.checkLocationSettings(settingsFor(LocationRequest.PRIORITY_HIGH_ACCURACY)));
        assertFalse(missing instanceof ResolvableApiException);
        assertEquals(ExtendedStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, missing.getStatusCode());
    }

    @Test
    public void statusCallbacksFailTheirTasksOnFailedStatuses() throws RemoteException {
        TaskCompletionSource<Boolean> nullStatus = new TaskCompletionSource<>();
        // A zzaa holding a null Status fails the task with status 8 instead of throwing.
        new LocationStatusCallback(null, nullStatus).zzb(new zzaa(null));
        assertEquals(8, ((ApiException) failure(nullStatus.getTask())).getStatusCode());
        TaskCompletionSource<Boolean> resolvable = new TaskCompletionSource<>();
        // A Status that carries a PendingIntent makes the failure resolvable.
        new LocationStatusCallback(null, resolvable).zzb(new zzaa(new Status(6, "off", intent("fix"))));
        assertTrue(failure(resolvable.getTask()) instanceof ResolvableApiException);

        TaskCompletionSource<Void> pending = new TaskCompletionSource<>();
        // setFailedResult with null leaves the task pending; the later setResult on a new holder
        // over the same source is what completes it.
        new VoidResultHolder(pending).setFailedResult(null);
        assertFalse(pending.getTask().isComplete());
        new VoidResultHolder(pending).setResult(new Status(13));
        // The holder fails the task with the code of the Status it was given, 13.
        assertEquals(13, ((ApiException) failure(pending.getTask())).getStatusCode());
    }

    @Test
    public void legacyApiFindsItsClientAndStatusCodesMap() {
        GoogleApiClient locationApi = new GoogleApiClient(context, LocationServices.API, Api.ApiOptions.NO_OPTIONS);
        // getLocationClient returns the very client registered under CLIENT_KEY.
        assertSame(locationApi.getClient(LocationServices.CLIENT_KEY), LocationServices.getLocationClient(locationApi));
        assertThrows(IllegalArgumentException.class, () -> LocationServices.getLocationClient(null));
        GoogleApiClient recognitionApi = new GoogleApiClient(context, ActivityRecognition.API, Api.ApiOptions.NO_OPTIONS);
        // A client built for another API has no location client, which throws
        // IllegalStateException, apart from the IllegalArgumentException for null.
        assertThrows(IllegalStateException.class, () -> LocationServices.getLocationClient(recognitionApi));

        // validateStatusCode keeps 1003 but turns both 7 and 1006 into 1.
        assertEquals(1, LocationStatusCodes.validateStatusCode(7));
        assertEquals(1003, LocationStatusCodes.validateStatusCode(1003));
        assertEquals(1, LocationStatusCodes.validateStatusCode(1006));
        // toStatus turns ERROR into a Status with code 13, while 1001 passes through unchanged.
        assertEquals(13, LocationStatusCodes.toStatus(LocationStatusCodes.ERROR).getStatusCode());
        assertEquals(1001, LocationStatusCodes.toStatus(1001).getStatusCode());
    }
}
