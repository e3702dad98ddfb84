/*
 * Has the same no-argument shape as OnCanceledListener but is a separate type, so neither can be
 * passed where the other is expected.
 */
package com.google.android.gms.tasks;

/**
 * Called when cancellation is requested on a cancellation token.
 */
public interface OnTokenCanceledListener {
    void onCanceled();
}
