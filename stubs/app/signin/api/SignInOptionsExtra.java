/* Stand-in for the sign-in service's extra options: carries nothing. */
package app.signin.api;

public final class SignInOptionsExtra {
}
