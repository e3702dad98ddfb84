/*
 * Runs one engine command per request on the session's handler thread and reports the outcome to a
 * listener. startRequest stores the listener and parameters, then queues message 13. onMessage
 * handles that message by running the engine helper, sending a result string with the return code
 * and the "cmd" parameter as bytes in the result encoding, and queueing message 21. onExit
 * forwards the final error to the listener's onCompleted. MainThreadListener wraps a listener so
 * that its three callbacks are posted to and delivered on the main looper.
 */
package app.speech;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechListener;
import com.iflytek.cloud.thirdparty.ModelCommand;
import com.iflytek.cloud.thirdparty.SessionHandler;

public class SpeechSession extends SessionHandler {
    public ModelCommand engineHelper;
    public SpeechListener listener = null;

    public SpeechSession(Context context, HandlerThread thread) {
        super(context, thread);
        engineHelper = new ModelCommand();
    }

    @Override
    public void onMessage(Message msg) throws Throwable, SpeechError {
        switch (msg.what) {
            case 13: {
                // Locking on the class serializes engine runs across all SpeechSession instances.
                synchronized (SpeechSession.class) {
                    // Reports the engine result together with the requested command
                    String result = String.format("{'ret':%d,'cmd':%s}", engineHelper.run(context, this), getParams().get("cmd"));
                    // Without a listener the result is built but not delivered. For example, a
                    // return of 0 with cmd abc yields {'ret':0,'cmd':abc}, with the cmd inserted
                    // as-is.
                    if (listener != null) {
                        listener.onBufferReceived(result.getBytes(getResultEncoding()));
                    }
                    // Queued after delivery. This class's onMessage does not act on code 21.
                    queueMessage(21);
                    break;
                }
            }
            default:
                break;
        }
    }

    @Override
    public void onExit(SpeechError error) {
        // The base cleanup runs before the listener is told of completion.
        super.onExit(error);
        if (listener != null) {
            listener.onCompleted(error);
        }
    }

    @Override
    public String getResult() {
        return engineHelper.getResult();
    }

    @Override
    public String getSessionId() {
        return engineHelper.getSessionId();
    }

    @Override
    public String getTag() {
        return "ivp";
    }

    public void startRequest(SessionParams params, MainThreadListener listener) {
        // The listener and params are set before the message is queued, so onMessage sees them.
        this.listener = listener;
        setParams(params);
        Message msg = Message.obtain();
        msg.what = 13;
        // Code 13 is the only message that onMessage acts on; any other code is ignored.
        queueMessage(msg);
    }

    /**
     * Forwards listener callbacks to the wrapped listener on the main thread.
     */
    public static final class MainThreadListener implements SpeechListener {
        public SpeechListener target = null;
        public Handler handler = null;

        public MainThreadListener(SpeechListener listener) {
            // target is assigned only after the handler exists, and handleMessage drops any
            // message while target is null.
            this.target = null;
            this.handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (MainThreadListener.this.target == null) {
                        return;
                    }
                    // Code 0 carries the event type in arg1 and a Bundle in obj, code 1 carries a
                    // byte buffer, and code 2 carries the error. Any other code is ignored.
                    switch (msg.what) {
                        case 0:
                            MainThreadListener.this.target.onEvent(msg.arg1, (Bundle) msg.obj);
                            return;
                        case 1:
                            MainThreadListener.this.target.onBufferReceived((byte[]) msg.obj);
                            return;
                        case 2:
                            MainThreadListener.this.target.onCompleted((SpeechError) msg.obj);
                            return;
                        default:
                            return;
                    }
                }
            };
            this.target = listener;
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            // Each callback only posts a message, so it returns at once on the calling thread, and
            // the target runs later on the main thread.
            Message msg = this.handler.obtainMessage(0, eventType, 0, params);
            this.handler.sendMessage(msg);
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            Message msg = this.handler.obtainMessage(1, buffer);
            this.handler.sendMessage(msg);
        }

        @Override
        public void onCompleted(SpeechError error) {
            Message msg = this.handler.obtainMessage(2, error);
            this.handler.sendMessage(msg);
        }
    }
}
