/*
 * Sends a text string for semantic understanding through a request session and returns the
 * structured result through a listener. understandText fills in default parameters only where they
 * are unset, refuses to start while a session is running, then wraps the caller's listener in
 * UnderstanderCallback and passes it, through a dispatcher, to a new session on its own thread.
 * The callback decodes each received byte buffer as UTF-8 into a result and forwards any error
 * reported on completion. Problems found while starting are returned as a numeric code rather than
 * sent to the listener.
 */
package app.speech;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechListener;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.iflytek.cloud.thirdparty.RequestSession;
import com.iflytek.cloud.thirdparty.DebugLog;
import com.iflytek.msc.MSC;

import java.io.UnsupportedEncodingException;

/**
 * 文本语义理解将一句话语义识别成结构化语义表述。
 * <p>
 * 调用{@link #understandText(String, TextUnderstanderListener)}对文本进行语义理解；
 * <p>
 * 底层引擎执行过程中，会使用你通过{@link #setParameter(String, String)}设置的参数；
 * 完成后可产生以下事件：<br/>
 * 1) onResult——当成功获取语义结果时；<br/>
 * 2) onError——当出现错误时；<br/>
 * 其中onResult的参数result是一个{@link UnderstanderResult}实例；
 * <p>
 * 使用{@link #destroy()}释放引擎
 */
public class TextUnderstander extends SpeechEngine {

    /**
     * 内部类，用于处理文本语义结果的回调。
     */
    public class UnderstanderCallback implements SpeechListener {

        /**
         * 语义结果回调监听器
         */
        public TextUnderstanderListener listener;

        /**
         * 构造方法.
         *
         * @param listener the TextUnderstanderListener to set
         */
        public UnderstanderCallback(TextUnderstanderListener listener) {
            this.listener = listener;
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            if (null != buffer) {
                try {
                    // Each non-null buffer becomes its own result, so a session that delivers
                    // several buffers calls onResult several times. A null listener raises
                    // NullPointerException here, which is only logged.
                    UnderstanderResult result = new UnderstanderResult(new String(buffer, "utf-8"));
                    listener.onResult(result);
                } catch (NullPointerException e) {
                    DebugLog.error(e);
                } catch (UnsupportedEncodingException e) {
                    DebugLog.error(e);
                }
            }
        }

        @Override
        public void onCompleted(SpeechError error) {
            // A completion with a null error reports nothing, so success reaches the caller only
            // through onResult.
            if (null != listener && null != error) {
                listener.onError(error);
            }
        }
    }

    /**
     * @param context Android context
     */
    public TextUnderstander(Context context) {
        super(context);
    }

    /**
     * 判断文本语义引擎是否处于会话状态。
     *
     * @return 是否处于会话状态
     */
    public boolean isBusy() {
        return super.isRunning();
    }

    /**
     * 文本语义。
     *
     * @param text     要转换成语义的文本
     * @param listener the TextUnderstanderListener to set
     * @return 错误码
     */
    public int understandText(String text, final TextUnderstanderListener listener) {
        int errorCode = 0;
        try {
            // Defaults are written only when the key is empty, so values set earlier through
            // setParameter win. They must be in the parameters before the session below is built
            // from them.
            if (TextUtils.isEmpty(getParameter("asr_sch"))) {
                setParameter("asr_sch", "1");
            }

            if (TextUtils.isEmpty(getParameter("nlp_version"))) {
                // nlp_version becomes "3.0" when MSC.isIflyVersion returns true, otherwise "2.0".
                boolean nlpV3 = MSC.isIflyVersion();
                setParameter("nlp_version", nlpV3 ? "3.0" : "2.0");
            }

            if (TextUtils.isEmpty(getParameter("result_type"))) {
                setParameter("result_type", "json");
            }

            // A second call while a session runs returns 21005 and leaves the current worker and
            // its listener untouched.
            if (isRunning()) {
                // 引擎忙
                errorCode = 21005;
            } else {
                // The session is built from the current parameters and runs on a freshly started
                // thread named "textunderstand".
                worker = new RequestSession(appContext, parameters, startThread("textunderstand"));
                TextUnderstander.UnderstanderCallback listenerWrapper = new TextUnderstander.UnderstanderCallback(listener);
                ((RequestSession) worker).understandText(new ListenerDispatcher(listenerWrapper), text);
            }
        } catch (SpeechError e) {
            // A SpeechError during setup returns its own code, and any other throwable maps to
            // 20999. A return of 0 only means the request was started, not that it produced a
            // result.
            errorCode = e.getErrorCode();
            DebugLog.error(e);
        } catch (Throwable e) {
            DebugLog.error(e);
            // 未知错误
            errorCode = 20999;
        }
        return errorCode;
    }

    @Override
    public boolean destroy() {
        return super.destroy();
    }

    @Override
    public String getParameter(String key) {
        return super.getParameter(key);
    }

    @Override
    public boolean setParameter(String key, String value) {
        return super.setParameter(key, value);
    }

    @Override
    public void cancel(boolean reportError) {
        super.cancel(reportError);
    }
}
