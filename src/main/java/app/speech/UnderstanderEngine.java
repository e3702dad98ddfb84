/*
 * Runs speech understanding on a RecognizerSession. startUnderstanding fills in missing session
 * parameters, then starts listening with an adapter that turns each recognizer callback into the
 * matching understander callback. Audio is then pushed in with write, and the session ends through
 * stopUnderstanding or cancel. release destroys the session and clears the static instance only if
 * the destruction succeeded.
 */
package app.speech;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.iflytek.msc.MSC;

// 讯飞语音理解引擎封装：底层委托 SpeechEngine；通过 SpeechUnderstanderListenerAdapter 桥接
// 把 iFlytek 的 RecognizerListener 回调翻译成 SpeechUnderstanderListener 的回调。
public class UnderstanderEngine {
    public static UnderstanderEngine instance = null;

    public RecognizerSession engine = null;

    public UnderstanderEngine(Context c) {
        this.engine = new RecognizerSession(c);
    }

    /**
     * Only parameters the caller left empty get defaults, so values set earlier through the engine
     * win. Returns what startListening returns: 0, or the code of a start that was refused.
     */
    public int startUnderstanding(SpeechUnderstanderListener ul) {
        // A new adapter is made for each call, so each session reports to the listener passed in
        // for it.
        SpeechUnderstanderListenerAdapter adpt = new SpeechUnderstanderListenerAdapter(ul);
        // Each default is written only when the current value is empty. For example, an
        // nlp_version of "2.0" set earlier stays even when isIflyVersion() is true.
        if (TextUtils.isEmpty(this.engine.getParameter("asr_sch"))) {
            this.engine.setParameter("asr_sch", "1");
        }

        if (TextUtils.isEmpty(this.engine.getParameter("nlp_version"))) {
            // Picks "3.0" when MSC.isIflyVersion() is true and "2.0" otherwise.
            String version = MSC.isIflyVersion() ? "3.0" : "2.0";
            this.engine.setParameter("nlp_version", version);
        }

        String resultType = this.engine.getParameter("result_type");
        if (TextUtils.isEmpty(resultType)) {
            // 默认结果格式
            this.engine.setParameter("result_type", "json");
        }

        return this.engine.startListening(adpt);
    }

    /**
     * Passes the slice data[off, off+len) straight to the session, and returns whatever writeAudio
     * reports.
     */
    public int write(byte[] data, int off, int len) {
        return this.engine.writeAudio(data, off, len);
    }

    /**
     * reportError is handed to the session's cancel unchanged.
     */
    public void cancel(boolean reportError) {
        this.engine.cancel(reportError);
    }

    public boolean isActive() {
        return this.engine.isSessionActive();
    }

    public void stopUnderstanding() {
        this.engine.stopListening();
    }

    public boolean setParams(SessionParams params) {
        return this.engine.setParameters(params);
    }

    /**
     * When destroy returns false, the static instance stays set.
     */
    public boolean release() {
        boolean released = this.engine.destroy();
        if (released) {
            UnderstanderEngine.instance = null;
        }

        return released;
    }

    // 把识别回调转发给外层的 SpeechUnderstanderListener
    public class SpeechUnderstanderListenerAdapter implements RecognizerListener {
        /**
         * May be null, in which case every callback does nothing.
         */
        public final SpeechUnderstanderListener listener;

        public SpeechUnderstanderListenerAdapter(SpeechUnderstanderListener ul) {
            this.listener = ul;
        }

        @Override
        public void onBeginOfSpeech() {
            if (this.listener != null) {
                this.listener.onBeginOfSpeech();
            }
        }

        @Override
        public void onEndOfSpeech() {
            if (this.listener != null) {
                this.listener.onEndOfSpeech();
            }
        }

        @Override
        public void onError(SpeechError error) {
            // A null error is dropped rather than forwarded.
            if (this.listener != null && error != null) {
                this.listener.onError(error);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            if (this.listener != null) {
                this.listener.onEvent(eventType, arg1, arg2, obj);
            }
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            if (this.listener != null) {
                // Every result, partial or final, becomes its own UnderstanderResult built from
                // the raw result string; isLast is not passed on.
                UnderstanderResult understanderResult = new UnderstanderResult(result.getResultString());
                this.listener.onResult(understanderResult);
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            if (this.listener != null) {
                this.listener.onVolumeChanged(volume, data);
            }
        }
    }
}
