/*
 * Wraps AudioManager to request or release transient audio focus on the music stream, and switches
 * a View to a software layer. Both focus calls return true whenever no exception is thrown,
 * whatever the system decides about the request.
 */
package app.speech;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.iflytek.cloud.thirdparty.DebugLog;

public class AudioFocusHelper {
    public static int focusGain;

    public static void useSoftwareLayer(View view) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public static boolean requestFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        try {
            DebugLog.debug("start request music_stream focus");
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The value returned by requestAudioFocus is ignored, so true here does not mean focus
            // was granted.
            audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public static boolean abandonFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        try {
            DebugLog.debug("start abandon audio focus");
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(listener);
        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
