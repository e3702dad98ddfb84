/*
 * Declares the cancellation token contract: a check for whether cancellation was requested, and a
 * registration method that returns a token.
 */
package tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnTokenCanceledListener;

public abstract class CancellationToken {
    public abstract boolean isCancellationRequested();

    @NonNull
    public abstract CancellationToken register(@NonNull OnTokenCanceledListener onTokenCanceledListener);
}
