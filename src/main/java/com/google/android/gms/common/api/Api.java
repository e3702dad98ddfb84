/*
 * Bundles what GoogleApiClient needs to make a client: the builder it calls once and the key that
 * later tells getClient whether a stored client belongs to this API. The option type O is carried
 * from the Api through buildClient, so options of the wrong kind fail to compile. ApiOptions
 * defines the option kinds.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.ClientSettings;

/**
 * Describes one service API: its name, the builder of its client and the key that finds that
 * client again.
 */
public final class Api<O extends Api.ApiOptions> {
    @NonNull
    public final String name;
    /**
     * Package-private; GoogleApiClient reads it to build the client.
     */
    final AbstractClientBuilder<?, O> clientBuilder;
    /**
     * Kept so GoogleApiClient can match a later getClient key against it by identity.
     */
    final ClientKey<?> clientKey;

    /**
     * The shared C ties the key's client type to the builder's, so the two cannot disagree.
     */
    public <C extends Client> Api(@NonNull String name, @NonNull AbstractClientBuilder<C, O> clientBuilder, @NonNull ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    /**
     * Identifies the client of one API; compared by identity.
     */
    public static final class ClientKey<C extends Client> {
    }

    /**
     * Any client of a service.
     */
    public interface AnyClient {
    }

    /**
     * A client that an API's builder makes.
     */
    public interface Client extends AnyClient {
    }

    /**
     * Makes the client of an API from a context and the API's options.
     */
    public abstract static class AbstractClientBuilder<T extends Client, O> {
        @NonNull
        public abstract T buildClient(@NonNull Context context, @NonNull Looper looper, @NonNull ClientSettings clientSettings, O options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener);
    }

    /**
     * The options an API is used with.
     */
    public interface ApiOptions {
        @NonNull
        NoOptions NO_OPTIONS = new NoOptions();

        /**
         * Options that an API takes.
         */
        interface HasOptions extends ApiOptions {
        }

        /**
         * Options that an API takes but can do without.
         */
        interface Optional extends HasOptions {
        }

        /**
         * The options of an API that takes none.
         */
        final class NoOptions implements ApiOptions {
            /**
             * Private, so NO_OPTIONS is the only instance.
             */
            private NoOptions() {
            }
        }
    }
}
