/*
 * Stand-in for the speech service's recognizer (the "plus" engine mode, another app on a phone):
 * no such service runs here, so it is never available and never listening.
 */
package app.local;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.speech.RecognizerListener;

public class LocalRecognizer {
    public LocalRecognizer(Context context, InitListener listener) {
    }

    public boolean isAvailable() {
        return false;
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
