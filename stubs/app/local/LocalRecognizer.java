/*
 * Stand-in for the speech service's recognizer (the "plus" engine mode, another app on a phone):
 * no such service runs here, so it is not available unless a test says one is, and never listening.
 */
package app.local;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.speech.RecognizerListener;

public class LocalRecognizer {
    public LocalRecognizer(Context context, InitListener listener) {
    }

    /** Whether a speech service is there; set only by tests. */
    public static boolean serviceThere = false;

    public boolean isAvailable() {
        return serviceThere;
    }

    public boolean isListening() {
        return false;
    }

    /** Not listening: 21004. */
    public int writeAudio(byte[] data, int offset, int length) {
        return 21004;
    }

    public void stopListening(RecognizerListener listener) {
    }

    public void cancel(RecognizerListener listener) {
    }

    public void destory() {
    }
}
