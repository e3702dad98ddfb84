/*
 * Groups the contracts of the older client-bound call style: a call carries its API and connection
 * and hands its outcome to a ResultHolder.
 */
package com.google.android.gms.common.api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Pieces of the GoogleApiClient-style calls.
 */
public class BaseImplementation {

    /**
     * Receives a call's result, or the status of its failure.
     */
    public interface ResultHolder<R> {
        /**
         * Used on success; setFailedResult takes its place when the call fails with a status.
         */
        void setResult(@NonNull R result);

        void setFailedResult(@NonNull Status status);
    }

    /**
     * A call bound to one API of a connected GoogleApiClient.
     */
    public abstract static class ApiMethodImpl<R extends Result, A extends Api.AnyClient> {
        @NonNull
        public final Api<?> api;
        @NonNull
        public final GoogleApiClient googleApiClient;

        /**
         * Both references are stored as given; subclasses add the call itself.
         */
        protected ApiMethodImpl(@NonNull Api<?> api, @NonNull GoogleApiClient googleApiClient) {
            this.api = api;
            this.googleApiClient = googleApiClient;
        }
    }
}
