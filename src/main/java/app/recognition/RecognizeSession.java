/*
 * Runs one image request at a time through an ImageRequestEngine built from the module's inherited
 * parameters, and delivers the request's callbacks to the caller on the main thread. start and
 * cancel both hold the session's lock. start cancels any engine still running before it creates a
 * new one, and cancel drops the current engine. destroy tears down the current engine before the
 * base module. HandlerListener wraps each callback in a Message so that the caller's listener runs
 * on the main looper.
 */
package app.recognition;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.cloud.RequestListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.thirdparty.ImageRequestEngine;
import com.iflytek.cloud.thirdparty.DebugLog;
import com.iflytek.cloud.thirdparty.SpeechModule;

public class RecognizeSession extends SpeechModule {

    /**
     * Null before the first start and after cancel, and replaced by each start.
     */
    public ImageRequestEngine engine;
    public Context context;

    // Forwards request callbacks to the wrapped listener on the main thread.
    public class HandlerListener implements RequestListener {

        public RequestListener listener;
        public Handler handler;

        public HandlerListener(RequestListener listener) {
            // The handler is created before the listener is assigned, and handleMessage drops any
            // message that arrives while the listener is null.
            this.listener = null;
            this.handler = new Handler(Looper.getMainLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    // If a null listener was passed in, every callback is discarded here.
                    if (HandlerListener.this.listener == null) {
                        return;
                    }
                    DebugLog.debug((new StringBuilder("SpeechListener onMsg = ")).append(msg.what).toString());
                    // The codes match the senders below: 0 is an event with its type in arg1 and a
                    // Bundle in obj, 1 is a buffer, and 2 is completion with a possibly null
                    // error.
                    switch (msg.what) {
                    case 0:
                        HandlerListener.this.listener.onEvent(msg.arg1, (Bundle) msg.obj);
                        break;

                    case 1:
                        HandlerListener.this.listener.onBufferReceived((byte[]) msg.obj);
                        break;

                    case 2:
                        HandlerListener.this.listener.onCompleted((SpeechError) msg.obj);
                        break;
                    }
                    super.handleMessage(msg);
                }
            };
            this.listener = listener;
        }

        @Override
        public void onBufferReceived(byte[] data) {
            Message msg = handler.obtainMessage(1, data);
            handler.sendMessage(msg);
        }

        @Override
        public void onCompleted(SpeechError error) {
            Message msg = handler.obtainMessage(2, error);
            handler.sendMessage(msg);
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            // arg2 is unused and fixed at 0.
            Message msg = handler.obtainMessage(0, eventType, 0, params);
            handler.sendMessage(msg);
        }
    }

    public RecognizeSession(Context context) {
        super();
        this.context = context;
    }

    @Override
    public boolean destroy() {
        // The base teardown runs only after the engine's own teardown succeeds. A false result
        // leaves this session's state in place. Before start() and after cancel() there is no
        // engine to tear down.
        boolean result = engine == null || engine.destroy();
        if (!result) return result;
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

    /**
     * Clearing the field makes a later destroy skip the engine teardown, and the next start builds
     * a fresh engine.
     */
    public void cancel() {
        synchronized (this) {
            if (engine != null) {
                engine.cancel();
                engine = null;
            }
            return;
        }
    }

    public int start(byte data[], RequestListener listener) {
        synchronized (this) {
            // Cancels any running request first, so the session holds at most one engine.
            if (this.engine != null) {
                this.engine.cancel();
                this.engine = null;
            }
            this.engine = new ImageRequestEngine(context, parameters);
            // Returns the engine's own start result unchanged, with callbacks routed through the
            // main-thread wrapper.
            return this.engine.start(data, new HandlerListener(listener));
        }
    }
}
