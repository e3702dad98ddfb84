/*
 * Builds the sign-in client for the public API, creating a SignInClientImpl from the given
 * context, looper and settings with an options bundle derived from those settings.
 */
package app.signin.api;

import android.content.Context;
import android.os.Looper;

import signininternal.SignInClientImpl;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class SignInClientBuilder extends Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> {

    @Override
    public final SignInClientImpl buildClient(final Context context,
                                              final Looper looper,
                                              final ClientSettings settings,
                                              SignInOptions options,
                                              GoogleApiClient.ConnectionCallbacks callbacks,
                                              GoogleApiClient.OnConnectionFailedListener listener) {
        // The options argument is not used here; the bundle comes only from the client settings,
        // and the literal true is passed as it stands.
        return new SignInClientImpl(context, looper, true, settings, SignInClientImpl.createBundleFromClientSettings(settings), callbacks, listener);
    }
}
