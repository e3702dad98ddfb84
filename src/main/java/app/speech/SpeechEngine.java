package app.speech;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechListener;
import com.iflytek.cloud.thirdparty.DebugLog;
import com.iflytek.cloud.thirdparty.SessionHandler;
import com.iflytek.cloud.thirdparty.SpeechModule;

/**
 * Abstract base for a speech module: it keeps the application context, a lock used by destroy, the
 * current session handler and an optional background HandlerThread.
 */
public abstract class SpeechEngine extends SpeechModule {
    public Context appContext = null;
    public Object lock = new Object();
    public volatile SessionHandler worker = null;
    public volatile HandlerThread thread = null;

    /**
     * With a non-null context, the application context is stored both globally and in the field,
     * and then initialize runs; an exception from initialize is only logged, so construction still
     * succeeds. A null context skips initialize and leaves appContext null.
     */
    public SpeechEngine(Context context) {
        if (context != null) {
            ContextHolder.setContext(context.getApplicationContext());
            appContext = context.getApplicationContext();
            try {
                initialize();
            } catch (Exception e) {
                DebugLog.error(e);
            }
        } else {
            appContext = null;
        }
    }

    /**
     * Each call creates and starts a new thread and overwrites the field; any thread stored
     * earlier is not quit here.
     */
    public HandlerThread startThread(String threadName) throws Throwable {
        thread = new HandlerThread(threadName);
        thread.start();
        return thread;
    }

    /**
     * Hook run once by the constructor when a context is given; it is empty by default.
     */
    public void initialize() throws Exception {

    }

    /**
     * Returns true on every path, including when no thread exists or it has already ended.
     */
    public boolean stopThread() {
        boolean flag = true;
        if (thread != null && thread.isAlive()) {
            // The field is cleared before the quit so a repeated call finds it null and does
            // nothing; the local copy still reaches the old thread, whose looper ends.
            HandlerThread tmp = thread;
            thread = null;
            tmp.quit();
        }
        return flag;
    }

    @Override
    public boolean destroy() {
        boolean flag;
        // Holding the lock makes the running check and the stop decision one step. While a session
        // runs, it is cancelled without an error report and false is returned, so super.destroy is
        // skipped and the thread is kept. Otherwise the thread is stopped, and because stopThread
        // returns true, super.destroy always runs.
        synchronized (lock) {
            if (isRunning()) {
                // Here worker is non-null, since isRunning was true.
                worker.cancel(false);
                flag = false;
            } else {
                flag = stopThread();
                DebugLog.trace(getLogTag() + "destory =" + flag);
            }
        }

        if (flag) {
            flag = super.destroy();
        }

        return flag;
    }

    /**
     * Does nothing when no session handler exists.
     */
    public void cancel(boolean reportError) {
        if (worker != null) {
            worker.cancel(reportError);
        }
    }

    public boolean isRunning() {
        boolean flag;
        // A null worker counts as not running.
        if (worker != null && worker.isRunning()) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    public int getSampleRate() {
        // Falls back to 16000 when no "sample_rate" value is configured.
        return SpeechConfig.getInt("sample_rate", 16000);
    }

    public String getLogTag() {
        // Class.toString yields "class " followed by the runtime subclass's full name.
        return getClass().toString();
    }

    @Override
    public void finalize() throws Throwable {
        DebugLog.debug(getLogTag() + " finalize called");
        super.finalize();
    }


    // Forwards listener callbacks to the main thread.
    public class ListenerDispatcher
            implements SpeechListener {
        public SpeechListener listener = null;
        /**
         * The handler is bound to the main looper, so listener methods run on the main thread
         * whatever thread posts the message.
         */
        public Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Messages that arrive while the listener is null are dropped.
                if (listener == null) {
                    return;
                }
                DebugLog.debug("SpeechListener onMsg = " + message.what);
                // Codes 0, 1 and 2 must match the what values used by the three senders below.
                switch (message.what) {
                    case 0:
                        listener.onEvent(message.arg1, (Bundle) message.obj);
                        break;
                    case 1:
                        listener.onBufferReceived((byte[]) message.obj);
                        break;
                    case 2:
                        listener.onCompleted((SpeechError) message.obj);
                        break;
                    default:
                        break;
                }
                super.handleMessage(message);
            }
        };

        public ListenerDispatcher(SpeechListener listenerIn) {
            this.listener = listenerIn;
        }

        @Override
        public void onBufferReceived(byte[] data) {
            Message message = this.handler.obtainMessage(1, data);
            this.handler.sendMessage(message);
        }

        @Override
        public void onCompleted(SpeechError error) {
            Message message = this.handler.obtainMessage(2, error);
            this.handler.sendMessage(message);
        }

        @Override
        public void onEvent(int eventType, Bundle bundle) {
            // The event type travels in arg1; arg2 is unused and set to 0.
            Message message = this.handler.obtainMessage(0, eventType, 0, bundle);
            this.handler.sendMessage(message);
        }
    }
}
