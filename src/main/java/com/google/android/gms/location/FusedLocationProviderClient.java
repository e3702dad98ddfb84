/*
 * Each method wraps one call in a TaskApiCall. getLastLocation and the fix inside
 * getCurrentLocation go through doRead, and every other method goes through doWrite. Most writes
 * pass a ready call object to the private write helper and return a Task of Void.
 * getCurrentLocation takes more steps: it registers a single-update callback, then chains that
 * read's result into a second task, which is the one it returns.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.location.FlushLocationsCall;
import app.location.LastLocationCall;
import app.location.LastLocationContinuation;
import app.location.LocationCallback;
import app.location.LocationServices;
import app.location.LocationUpdatesCall;
import app.location.MockModeCall;
import app.location.RemoveLocationUpdatesCall;
import app.location.SetMockLocationCall;
import app.location.SingleUpdateLocationCallback;
import app.location.internal.LocationServiceClient;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;

import tasks.impl.CancellationToken;
import tasks.impl.Task;
import tasks.impl.TaskCompletionSource;
import tasks.impl.TaskExecutors;

/**
 * Task-based client of the fused location provider: the last location, a single current fix,
 * removal of updates, flush, and mock mode with mock locations.
 */
public class FusedLocationProviderClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    /**
     * The type under which location callbacks are registered and removed.
     */
    private static final String CALLBACK_TYPE = LocationCallback.class.getSimpleName();

    public FusedLocationProviderClient(@NonNull Activity activity) {
        // Both constructors bind to LocationServices.API with no options and the default settings;
        // one takes an Activity, the other a Context.
        super(activity, LocationServices.API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
    }

    public FusedLocationProviderClient(@NonNull Context context) {
        super(context, LocationServices.API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
    }

    /**
     * The newest location known, or null when there is none.
     */
    @NonNull
    public Task<Location> getLastLocation() {
        // LastLocationCall.INSTANCE is one shared call object, reused by every request.
        return doRead(TaskApiCall.builder().run(LastLocationCall.INSTANCE).build());
    }

    /**
     * One fresh fix at the priority: a callback is registered for a single update and removes
     * itself once the fix has come. The token, when given, cancels the returned task.
     */
    @NonNull
    public Task<Location> getCurrentLocation(int priority, @Nullable CancellationToken cancellationToken) {
        // Only the priority comes from the caller; the other constructor arguments are the same
        // for every single-fix request.
        LocationRequest request = new LocationRequest(priority, 0, 0, false, Long.MAX_VALUE, 1, 0f, 0, false);
        // The callback is given this client and the read's completion source. It is wrapped in a
        // ListenerHolder under CALLBACK_TYPE, the same type that removeLocationUpdates uses.
        Task<Location> fix = doRead(TaskApiCall.<LocationServiceClient, Location>builder()
                .run((client, source) -> client.requestLocationUpdates(request,
                        new ListenerHolder<LocationCallback>(new SingleUpdateLocationCallback(this, source), CALLBACK_TYPE)))
                .build());
        TaskCompletionSource<Location> current = cancellationToken == null
                ? new TaskCompletionSource<>() : new TaskCompletionSource<>(cancellationToken);
        // The continuation runs on the direct executor, on whichever thread finishes the fix task.
        // It receives current, the source behind the returned task.
        fix.continueWithTask(TaskExecutors.directExecutor, new LastLocationContinuation(current));
        return current.getTask();
    }

    /**
     * Stops the updates of the callback; true once the service has removed it.
     */
    @NonNull
    public Task<Boolean> removeLocationUpdates(@NonNull LocationCallback callback) {
        // Unlike the PendingIntent form, this goes through LocationUpdatesCall with the client and
        // a new ListenerHolder, and its task holds a Boolean.
        return doWrite(TaskApiCall.<LocationServiceClient, Boolean>builder()
                .run(new LocationUpdatesCall(this, new ListenerHolder<>(callback, CALLBACK_TYPE)))
                .build());
    }

    @NonNull
    public Task<Void> removeLocationUpdates(@NonNull PendingIntent pendingIntent) {
        return write(new RemoveLocationUpdatesCall(pendingIntent));
    }

    /**
     * Delivers the locations the service still holds back.
     */
    @NonNull
    public Task<Void> flushLocations() {
        // FlushLocationsCall.INSTANCE is also a shared call object.
        return write(FlushLocationsCall.INSTANCE);
    }

    /**
     * In mock mode the service answers with the mock locations that setMockLocation gives it.
     */
    @NonNull
    public Task<Void> setMockMode(boolean isMockMode) {
        return write(new MockModeCall(isMockMode));
    }

    @NonNull
    public Task<Void> setMockLocation(@NonNull Location mockLocation) {
        return write(new SetMockLocationCall(mockLocation));
    }

    /**
     * Shared helper for every call whose task holds no value; it always uses doWrite.
     */
    private Task<Void> write(RemoteCall call) {
        return doWrite(TaskApiCall.builder().run(call).build());
    }
}
