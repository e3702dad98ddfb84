/*
 * Starts an upload through a RequestSession built from the inherited context, parameters and
 * started thread. The caller's listener is wrapped in a dispatcher, and taskParam and data are
 * passed on unchanged. The result is 0 when nothing is thrown, otherwise an error code.
 */
package app.recognition;

import android.content.Context;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechListener;
import com.iflytek.cloud.thirdparty.RequestSession;
import com.iflytek.cloud.thirdparty.DebugLog;

import app.speech.SpeechEngine;

/**
 * Upload operation
 */
public class UploadTask extends SpeechEngine {

    public UploadTask(Context context) {
        super(context);
    }

    @Override
    public boolean stopThread() {
        // This always reports success without stopping anything.
        return true;
    }

    public int upload(SpeechListener listener, String taskParam, byte[] data) {
        int ret = 0;
        try {
            worker = new RequestSession(appContext, parameters, startThread("upload"));
            ((RequestSession) worker).upload(new ListenerDispatcher(listener),
                    taskParam, data);
        } catch (SpeechError e) {
            // A SpeechError keeps its own code.
            ret = e.getErrorCode();
            DebugLog.error(e);
        } catch (Throwable e) {
            DebugLog.error(e);
            // Any other throwable maps to the fixed code 20999.
            ret = 20999;
        }
        return ret;
    }

}
