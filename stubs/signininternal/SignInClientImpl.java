/*
 * Stand-in for the sign-in service's client. Sign-in is not rebuilt: the client keeps what it was
 * built with and signs nobody in.
 */
package signininternal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public class SignInClientImpl implements Api.Client {
    public final boolean requiresSignIn;
    public final Bundle signInOptions;

    public SignInClientImpl(Context context, Looper looper, boolean requiresSignIn, ClientSettings settings, Bundle signInOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        this.requiresSignIn = requiresSignIn;
        this.signInOptions = signInOptions;
    }

    /**
     * The options the service gets: the package of the app that signs in.
     */
    public static Bundle createBundleFromClientSettings(ClientSettings settings) {
        Bundle bundle = new Bundle();
        bundle.putString("realClientPackageName", settings.realClientPackageName);
        return bundle;
    }
}
