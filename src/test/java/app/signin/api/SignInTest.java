/*
 * Checks that a GoogleApiClient built from SignIn.API with the default options yields a
 * SignInClientImpl that requires sign-in, and that the internal API with null options fails with a
 * NullPointerException.
 */
package app.signin.api;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import signininternal.SignInClientImpl;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    @SuppressWarnings("unchecked")
    public void signInApiBuildsItsClientAndTheInternalApiRefuses() {
        Context context = RuntimeEnvironment.getApplication();
        GoogleApiClient apiClient = new GoogleApiClient(context, SignIn.API, SignInOptions.DEFAULT_OPTIONS);
        // The cast holds only if the client built for CLIENT_KEY is a SignInClientImpl.
        SignInClientImpl client = (SignInClientImpl) apiClient.getClient(SignIn.CLIENT_KEY);
        assertTrue(client.requiresSignIn);
        assertThrows(NullPointerException.class, () -> new GoogleApiClient(context, SignIn.INTERNAL_API, null));
    }
}
