package tasks.impl;

import com.google.android.gms.tasks.CanceledListenerHolder;

public final class CancelNotifier implements Runnable {
    public final CanceledListenerHolder source;

    public CancelNotifier(CanceledListenerHolder source) {
        this.source = source;
    }

    @Override
    public final void run() {
        // The null check and the call share one lock, so the listener read from
        // CanceledListenerHolder.getListener cannot change between them under that lock.
        synchronized (CanceledListenerHolder.getLock(this.source)) {
            if (CanceledListenerHolder.getListener(this.source) != null) {
                CanceledListenerHolder.getListener(this.source).onCanceled();
            }
        }
    }
}
