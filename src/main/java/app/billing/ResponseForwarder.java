package app.billing;

import com.google.android.gms.internal.play_billing.o00O0O00_2;
import com.google.android.gms.internal.play_billing.zzaw;

public final class ResponseForwarder extends zzaw {
    public final o00O0O00_2 rep;

    public ResponseForwarder(o00O0O00_2 rep) {
        this.rep = rep;
    }

    @Override
    public final void zza(int code) {
        this.rep.OooO0O0(code);
    }
}
