/*
 * Builds the API's client once in the constructor through a GoogleApiClient, then runs each
 * TaskApiCall against it. Every call gets a fresh TaskCompletionSource and returns that source's
 * task. The call itself completes the source. Only a RemoteException thrown out of it becomes a
 * failed task here; other exceptions propagate to the caller. Reads and writes share one path.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.TaskApiCall;

import tasks.impl.Task;
import tasks.impl.TaskCompletionSource;

/**
 * Base of the task-based clients: it builds the API's client once and runs each call on it,
 * answering with a task.
 */
public class GoogleApi<O extends Api.ApiOptions> {
    private final Context context;
    private final Api.Client client;

    public GoogleApi(@NonNull Activity activity, @NonNull Api<O> api, @NonNull O options, @NonNull Settings settings) {
        // An Activity is a Context, so this just delegates.
        this((Context) activity, api, options, settings);
    }

    public GoogleApi(@NonNull Context context, @NonNull Api<O> api, @NonNull O options, @NonNull Settings settings) {
        this.context = context;
        // Only the built client is kept; the GoogleApiClient wrapper is dropped.
        client = new GoogleApiClient(context, api, options).client;
    }

    /**
     * Runs the call on the client; a RemoteException from the service fails the task.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public <TResult, A extends Api.AnyClient> Task<TResult> doRead(@NonNull TaskApiCall<A, TResult> call) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        try {
            // Unchecked: the caller must pass a call whose client type matches this API's client.
            call.doExecute((A) client, source);
        } catch (RemoteException e) {
            // The task fails with the RemoteException itself, not a wrapper.
            source.trySetException(e);
        }
        return source.getTask();
    }

    /**
     * Writes take the same path as reads: the service answers each call in turn.
     */
    @NonNull
    public <TResult, A extends Api.AnyClient> Task<TResult> doWrite(@NonNull TaskApiCall<A, TResult> call) {
        return doRead(call);
    }

    /**
     * The attribution tag of the context this client was made with, if any.
     */
    @Nullable
    protected String getContextAttributionTag() {
        return context.getAttributionTag();
    }

    /**
     * How the client's calls are dispatched; only the default exists.
     */
    public static class Settings {
        @NonNull
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }
}
