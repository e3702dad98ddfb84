package app.billing;

import com.android.billingclient.api.o0OoOo0_2;
import com.google.android.gms.internal.play_billing.o00O0O00_2;

public final class ServiceRequest {
    public final o0OoOo0_2 client;
    public final int code;

    public ServiceRequest(o0OoOo0_2 client, int code) {
        this.client = client;
        this.code = code;
    }

    /**
     * The code fixed at construction goes with every argument passed here.
     */
    public final Object execute(o00O0O00_2 arg) throws Exception {
        return client.o000Ooo0(code, arg);
    }
}
