/*
 * Location callback that turns a stream of updates into one task result. It uses the client it was
 * given to unregister itself after the first delivery.
 */
package app.location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import tasks.impl.TaskCompletionSource;

/**
 * Completes the task with the first location result, then stops receiving updates.
 */
public final class SingleUpdateLocationCallback extends LocationCallback {

    public final FusedLocationProviderClient client;
    public final TaskCompletionSource completer;

    public SingleUpdateLocationCallback(FusedLocationProviderClient fusedLocationProviderClient, TaskCompletionSource completionSource) {
        client = fusedLocationProviderClient;
        completer = completionSource;
    }

    /**
     * Availability changes are ignored; only location results complete the task.
     */
    @Override
    public final void onLocationAvailability(LocationAvailability locationAvailability) {
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        // The task takes the last location in the batch, so when several locations arrive together
        // the earlier ones are dropped.
        completer.trySetResult(locationResult.getLastLocation());
        // Removal comes after completion, so the caller's task already holds its value when
        // unregistering starts.
        client.removeLocationUpdates(this);
    }
}
