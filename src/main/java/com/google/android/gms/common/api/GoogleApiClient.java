/*
 * Builds exactly one client in its constructor and remembers the API's key, so getClient hands
 * that client back only to a caller holding the same key.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.ClientSettings;

/**
 * A connection to one service API: the API's builder makes its client once, on the main looper
 * with the default settings of the context.
 */
public class GoogleApiClient {
    private final Api.ClientKey<?> clientKey;
    final Api.Client client;

    public <O extends Api.ApiOptions> GoogleApiClient(@NonNull Context context, @NonNull Api<O> api, @Nullable O options) {
        clientKey = api.clientKey;
        // Both callback arguments are null, so the built client receives no connection listeners.
        client = api.clientBuilder.buildClient(context, context.getMainLooper(), ClientSettings.createDefault(context), options, null, null);
    }

    /**
     * The client built for the API of this key, or null when this connection holds another API.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public <C extends Api.Client> C getClient(@NonNull Api.ClientKey<C> key) {
        // Reference comparison, not equals: only the very ClientKey object held by the Api
        // matches.
        return key == clientKey ? (C) client : null;
    }

    /**
     * Told when the connection comes up or goes down.
     */
    public interface ConnectionCallbacks {
    }

    /**
     * Told when the connection fails.
     */
    public interface OnConnectionFailedListener {
    }
}
