/*
 * Builder bound to SignIn.INTERNAL_API; it cannot produce a client.
 */
package app.signin.api;

import android.content.Context;
import android.os.Looper;

import signininternal.SignInClientImpl;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class SignInInternalClientBuilder extends Api.AbstractClientBuilder<SignInClientImpl, SignInNoOptions> {

    @Override
    public final SignInClientImpl buildClient(final Context context, final Looper looper, final ClientSettings settings, final SignInNoOptions options, final GoogleApiClient.ConnectionCallbacks callbacks, final GoogleApiClient.OnConnectionFailedListener listener) {
        // Not supported; always throws.
        throw null;
    }
}
