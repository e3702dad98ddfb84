/*
 * Static registry for the sign-in API. It pairs each client key with its builder under a public
 * Api and an internal Api, and it defines the profile and email scopes.
 */
package app.signin.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ShowFirstParty;

public final class SignIn {
    /**
     * Each Api below pairs one builder with its own key.
     */
    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey<>();
    @ShowFirstParty
    public static final Api.ClientKey INTERNAL_CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder CLIENT_BUILDER = new SignInClientBuilder();
    public static final Api.AbstractClientBuilder INTERNAL_CLIENT_BUILDER = new SignInInternalClientBuilder();
    public static final Scope PROFILE_SCOPE = new Scope("profile");
    public static final Scope EMAIL_SCOPE = new Scope("email");
    /**
     * Static fields initialize in textual order, so these must stay below the builders and keys
     * they read, or they would get nulls.
     */
    public static final Api API = new Api<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);
    public static final Api INTERNAL_API = new Api<>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
}
