/*
 * Owns one TaskCancellationToken and hands it out typed as CancellationToken, which has no cancel
 * method, so only the source can cancel.
 */
package tasks.impl;

import androidx.annotation.NonNull;

public class CancellationTokenSource {
    public final TaskCancellationToken source = new TaskCancellationToken();

    public void cancel() {
        this.source.cancel();
    }

    @NonNull
    public CancellationToken getToken() {
        return this.source;
    }
}
