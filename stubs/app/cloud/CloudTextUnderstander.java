/*
 * Stand-in for the speech service's text understander (a service engine mode, another app on a
 * phone): no such service runs here, so it is never available and never understanding.
 */
package app.cloud;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.speech.TextUnderstanderListener;

public class CloudTextUnderstander {
    public CloudTextUnderstander(Context context, InitListener listener) {
    }

    public boolean isAvailable() {
        return false;
    }

    public boolean isUnderstanding() {
        return false;
    }

    public void cancel(TextUnderstanderListener listener) {
    }

    public void destory() {
    }
}
