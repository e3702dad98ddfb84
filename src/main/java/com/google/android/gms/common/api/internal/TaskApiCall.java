/*
 * Wraps a RemoteCall so that GoogleApi can run it against a client and a TaskCompletionSource. The
 * builder collects the call and a method key and refuses to build without the call. Instances are
 * immutable once built.
 */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Preconditions;

import tasks.impl.TaskCompletionSource;

/**
 * A remote call that a client runs for a task, with the key that names the method.
 */
public final class TaskApiCall<A extends Api.AnyClient, ResultT> {
    private final RemoteCall<A, TaskCompletionSource<ResultT>> remoteCall;
    /**
     * Stays 0 when setMethodKey was never called on the builder.
     */
    public final int methodKey;

    private TaskApiCall(RemoteCall<A, TaskCompletionSource<ResultT>> remoteCall, int methodKey) {
        this.remoteCall = remoteCall;
        this.methodKey = methodKey;
    }

    @NonNull
    public static <A extends Api.AnyClient, ResultT> Builder<A, ResultT> builder() {
        return new Builder<>();
    }

    /**
     * Runs the call on the client; the call completes the source.
     */
    public void doExecute(@NonNull A client, @NonNull TaskCompletionSource<ResultT> source) throws RemoteException {
        // RemoteException is not caught here; GoogleApi.doRead turns it into a failed task.
        remoteCall.accept(client, source);
    }

    public static final class Builder<A extends Api.AnyClient, ResultT> {
        /**
         * The builder can be reused: each build reads the current fields, and a second run
         * replaces the first call.
         */
        private RemoteCall<A, TaskCompletionSource<ResultT>> remoteCall;
        private int methodKey;

        @NonNull
        public Builder<A, ResultT> run(@NonNull RemoteCall<A, TaskCompletionSource<ResultT>> remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        @NonNull
        public Builder<A, ResultT> setMethodKey(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        /**
         * A call needs its remote call; building without one throws IllegalArgumentException.
         */
        @NonNull
        public TaskApiCall<A, ResultT> build() {
            // Only the remote call is required; a missing method key is allowed.
            Preconditions.checkArgument(remoteCall != null, "execute parameter required");
            return new TaskApiCall<>(remoteCall, methodKey);
        }
    }
}
