package app.billing;

import com.google.android.gms.internal.play_billing.ResponseCodeCompleter;
import com.google.android.gms.internal.play_billing.zzaw;

public final class ResponseForwarder extends zzaw {
    public final ResponseCodeCompleter rep;

    public ResponseForwarder(ResponseCodeCompleter rep) {
        this.rep = rep;
    }

    @Override
    public final void zza(int code) {
        this.rep.set(code);
    }
}
