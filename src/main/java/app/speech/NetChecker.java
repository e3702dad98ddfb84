/*
 * Fails fast before cloud calls. It asks ConnectivityManager for the active network and throws a
 * SpeechError when there is none or it is not connected.
 */
package app.speech;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.iflytek.cloud.SpeechError;

/** Checks before a cloud request that the device has a network. */
public final class NetChecker {
    private NetChecker() {
    }

    /** Throws SpeechError 20001 when no network is connected. */
    public static void check(Context context) throws SpeechError {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            throw new SpeechError(20001);
        }
    }
}
