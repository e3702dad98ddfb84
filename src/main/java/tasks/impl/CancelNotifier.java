package tasks.impl;

import com.google.android.gms.tasks.OooOO0_2;

public final class CancelNotifier implements Runnable {
    public final OooOO0_2 source;

    public CancelNotifier(OooOO0_2 source) {
        this.source = source;
    }

    @Override
    public final void run() {
        // The null check and the call share one lock, so the listener read from OooOO0_2.OooO00o
        // cannot change between them under that lock.
        synchronized (OooOO0_2.OooO0O0(this.source)) {
            if (OooOO0_2.OooO00o(this.source) != null) {
                OooOO0_2.OooO00o(this.source).onCanceled();
            }
        }
    }
}
