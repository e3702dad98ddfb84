/*
 * Starts a download through a RequestSession built from the inherited context, parameters and
 * started thread. The caller's listener is wrapped in a dispatcher. The method returns 0 when
 * nothing is thrown, otherwise an error code.
 */
package app.recognition;

import android.content.Context;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechListener;
import com.iflytek.cloud.thirdparty.RequestSession;
import com.iflytek.cloud.thirdparty.DebugLog;

import app.speech.SpeechEngine;

/**
 * Download operation
 */
public class DownloadTask extends SpeechEngine {

    public DownloadTask(Context context) {
        super(context);
    }

    @Override
    public boolean stopThread() {
        // This always reports success without stopping anything.
        return true;
    }

    public int download(SpeechListener listener) {
        int ret = 0;
        try {
            worker = new RequestSession(appContext, parameters, startThread("download"));
            ((RequestSession)worker).download(new ListenerDispatcher(listener));
        } catch (SpeechError e) {
            // A SpeechError keeps its own code.
            ret = e.getErrorCode();
            DebugLog.error(e);
        } catch (Throwable e) {
            DebugLog.error(e);
            // Any other failure is reduced to the fixed code 20999.
            ret = 20999;
        }
        return ret;
    }
}
