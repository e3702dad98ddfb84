/*
 * Bridges an integer callback to a ResponseCodeCompleter: each code delivered to the overridden
 * zza is passed unchanged to the completer's set method.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.ResponseCodeCompleter;
import com.google.android.gms.internal.play_billing.zzaw;

public final class ResponseForwarder extends zzaw {
    public final ResponseCodeCompleter completer;

    public ResponseForwarder(ResponseCodeCompleter completer) {
        this.completer = completer;
    }

    @Override
    public final void zza(int code) {
        this.completer.set(code);
    }
}
