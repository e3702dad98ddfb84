/*
 * Handler whose messages and posted runnables run on the looper passed to the constructor.
 */
package handler;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler that delivers to the given looper.
 */
public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
