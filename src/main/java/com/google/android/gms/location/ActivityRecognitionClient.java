/*
 * Each public method builds one call object from its arguments and passes it to write. write wraps
 * the call in a TaskApiCall and submits it with doWrite, returning a Task that holds no value.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;

import app.location.RemoveUpdatesByIntentCall;
import app.location.RemoveUpdatesCall;
import app.location.RequestActivityUpdatesCall;
import app.location.RequestTransitionsCall;
import app.location.RequestUpdatesCall;
import app.location.SleepSegmentRequestCall;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;

import tasks.impl.Task;

/**
 * Task-based client for activity updates, activity transitions and sleep segments, each
 * delivered to a PendingIntent.
 */
public class ActivityRecognitionClient extends GoogleApi<Api.ApiOptions.NoOptions> {

    public ActivityRecognitionClient(@NonNull Context context) {
        // Always binds to ActivityRecognition.API, with no options and the default settings.
        super(context, ActivityRecognition.API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
    }

    @NonNull
    public Task<Void> requestActivityUpdates(long detectionIntervalMillis, @NonNull PendingIntent callbackIntent) {
        // The detection interval, in milliseconds, is passed through unchanged; no check is made
        // here.
        return write(new RequestActivityUpdatesCall(detectionIntervalMillis, callbackIntent));
    }

    @NonNull
    public Task<Void> removeActivityUpdates(@NonNull PendingIntent callbackIntent) {
        return write(new RemoveUpdatesByIntentCall(callbackIntent));
    }

    @NonNull
    public Task<Void> requestActivityTransitionUpdates(@NonNull ActivityTransitionRequest request, @NonNull PendingIntent pendingIntent) {
        return write(new RequestTransitionsCall(request, pendingIntent));
    }

    @NonNull
    public Task<Void> removeActivityTransitionUpdates(@NonNull PendingIntent pendingIntent) {
        // Transition updates are removed by intent through RemoveUpdatesCall, while activity
        // updates use RemoveUpdatesByIntentCall.
        return write(new RemoveUpdatesCall(pendingIntent));
    }

    @NonNull
    public Task<Void> requestSleepSegmentUpdates(@NonNull PendingIntent pendingIntent, @NonNull SleepSegmentRequest request) {
        // Unlike the other calls, this one also receives the client itself.
        return write(new SleepSegmentRequestCall(this, pendingIntent, request));
    }

    /**
     * The service takes this removal through its requestUpdates entry.
     */
    @NonNull
    public Task<Void> removeSleepSegmentUpdates(@NonNull PendingIntent pendingIntent) {
        return write(new RequestUpdatesCall(pendingIntent));
    }

    /**
     * Shared by every method. All calls here go through doWrite, never doRead, and every returned
     * task is a Task of Void.
     */
    private Task<Void> write(RemoteCall call) {
        return doWrite(TaskApiCall.builder().run(call).build());
    }
}
