/*
 * Stand-in for the speech service's speech understander (a service engine mode, another app on a
 * phone): no such service runs here, so it is never available and never understanding.
 */
package app.cloud;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.speech.SpeechUnderstanderListener;

public class CloudUnderstander {
    public CloudUnderstander(Context context, InitListener listener) {
    }

    public boolean isAvailable() {
        return false;
    }

    public boolean isUnderstanding() {
        return false;
    }

    /** Not understanding: 21004. */
    public int writeAudio(byte[] data, int offset, int length) {
        return 21004;
    }

    public void stopUnderstanding(SpeechUnderstanderListener listener) {
    }

    public void cancel(SpeechUnderstanderListener listener) {
    }

    public void destory() {
    }
}
