/*
 * Options type for the internal sign-in API; equals and hashCode both throw NullPointerException,
 * so instances can't be compared or hashed.
 */
package app.signin.api;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

public final class SignInNoOptions implements Api.ApiOptions.HasOptions {

    @Override
    public final boolean equals(@Nullable Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
