/*
 * Base of all sessions: one Handler per HandlerThread. handleMessage filters messages by status,
 * reads the parameters and restarts the timeout on MSG_START, then routes each message to the
 * subclass. Every path to the end goes through exit, which always does its work on the session's
 * thread; a call from elsewhere becomes a front-of-queue MSG_EXIT. There exit clears pending
 * messages and the timeout and calls onExit, which subclasses extend to release resources and tell
 * their listener. Status can be read from any thread and gates all later messages.
 */
package com.iflytek.cloud.thirdparty;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.iflytek.cloud.SpeechError;

import app.speech.EventLogger;
import app.speech.SessionParams;

/**
 * One engine session, run as a Handler on its own HandlerThread: subclasses handle its messages in
 * onMessage. A SpeechError (or any other throwable, as 20999) thrown there ends the session with that
 * code; the end runs once, on the session's thread, and quits that thread's looper.
 */
public abstract class SessionHandler extends Handler {
    /** Session status; the session is running until it is exiting. */
    public enum Status {
        /**
         * Status only moves forward, from init to exited; exiting and exited both make isRunning
         * false.
         */
        init, start, recording, waitresult, exiting, exited
    }

    /** Message priority: max goes to the front of the queue. */
    public enum Priority {
        max, normal
    }

    /** The first message of a started session. */
    public static final int MSG_START = 0;
    /** Ends the session; the message's obj, when set, is its error. */
    public static final int MSG_EXIT = 21;

    public Context context;
    /** Sample rate of the session's audio, from "sample_rate". */
    public int sampleRate = 16000;
    /** Set when the session was cancelled rather than ended by itself. */
    public volatile boolean cancelled = false;

    public final HandlerThread thread;
    private SessionParams params = new SessionParams();
    private volatile Status status = Status.init;
    /** Milliseconds the session may go without progress, from "timeout"; 0 or less: no limit. */
    private int timeout = 20000;
    /**
     * This runs on the handler's own looper, so exit acts at once with error 20002.
     */
    private final Runnable timeoutTask = () -> exit(new SpeechError(20002));

    public SessionHandler(Context context, HandlerThread thread) {
        super(thread.getLooper());
        this.context = context;
        this.thread = thread;
    }

    /** The session's tag in logs ("iat", "tts"...). */
    public abstract String getTag();

    /** Handles one of the session's own messages. */
    public abstract void onMessage(Message msg) throws Throwable;

    /** Takes a copy of the parameters, so later changes by the caller do not reach this session. */
    public void setParams(SessionParams params) {
        // A null argument gives empty parameters, so getParams never returns null.
        this.params = params == null ? new SessionParams() : params.copy();
    }

    public SessionParams getParams() {
        return params;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public boolean isRunning() {
        // True for init as well as for start, recording and waitresult.
        return status != Status.exiting && status != Status.exited;
    }

    /** Starts the session: its thread reads the parameters (readParams) and then handles MSG_START. */
    public void startSession() {
        // Runs on the caller's thread; only the queued MSG_START does work on the session thread.
        setStatus(Status.start);
        queueMessage(MSG_START);
    }

    /** Reads the parameters that the session runs with; called on its thread at the start. */
    public void readParams() {
        // Parameters that are not set keep the current values, 16000 Hz and 20000 ms unless
        // changed.
        sampleRate = params.getInt("sample_rate", sampleRate);
        timeout = params.getInt("timeout", timeout);
    }

    /** Restarts the timeout: the session has made progress. */
    public void restartTimeout() {
        // Removing first keeps at most one timeout pending. Example: with 20000, progress at 5 s
        // moves the deadline from 20 s to 25 s.
        removeCallbacks(timeoutTask);
        // Nothing is posted once the session is ending, or when timeout is 0 or less.
        if (timeout > 0 && isRunning()) {
            postDelayed(timeoutTask, timeout);
        }
    }

    public void queueMessage(int what) {
        queueMessage(what, Priority.normal, false, 0);
    }

    public void queueMessage(Message msg) {
        send(msg, Priority.normal, false, 0);
    }

    /**
     * Queues a message after delay milliseconds; replace drops the queued ones of the same kind
     * first.
     */
    public void queueMessage(int what, Priority priority, boolean replace, int delay) {
        send(obtainMessage(what), priority, replace, delay);
    }

    private void send(Message msg, Priority priority, boolean replace, int delay) {
        if (replace) {
            // This drops every queued message with that what, not only duplicates of this one.
            removeMessages(msg.what);
        }
        // The front of the queue is used only without a delay; a delayed max message becomes a
        // normal delayed send, and a negative delay counts as 0.
        if (priority == Priority.max && delay <= 0) {
            sendMessageAtFrontOfQueue(msg);
        } else {
            sendMessageDelayed(msg, Math.max(delay, 0));
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        // Once the session is ending only the exit itself is handled.
        if (!isRunning() && msg.what != MSG_EXIT) {
            return;
        }
        try {
            if (msg.what == MSG_EXIT) {
                // Errors carried by MSG_EXIT, from cancel or from exit on another thread, are
                // applied here.
                exit((SpeechError) msg.obj);
                return;
            }
            if (msg.what == MSG_START) {
                // Parameters are read on the session thread before the subclass sees MSG_START, so
                // onMessage starts with sampleRate and timeout set.
                readParams();
                restartTimeout();
            }
            onMessage(msg);
        } catch (SpeechError e) {
            // A SpeechError keeps its code; any other throwable is logged and becomes 20999.
            exit(e);
        } catch (Throwable e) {
            DebugLog.error(e);
            exit(new SpeechError(20999));
        }
    }

    /**
     * Cancels a running session: it ends without a result, with error 20017 when reportError is
     * set.
     */
    public void cancel(boolean reportError) {
        if (!isRunning()) {
            return;
        }
        // cancelled is set before the exit so onExit can tell a cancel from a normal end; the
        // status changes at once, so queued messages are skipped from here on.
        cancelled = true;
        setStatus(Status.exiting);
        // Sent to the front of the queue, so the exit is handled before any message already
        // waiting.
        send(obtainMessage(MSG_EXIT, reportError ? new SpeechError(20017) : null), Priority.max, false, 0);
    }

    /** Ends the session, with an error or (null) without; from another thread it is queued first. */
    public void exit(SpeechError error) {
        // Called off the session thread, exit only queues a message; the real work always runs on
        // the looper.
        if (Looper.myLooper() != getLooper()) {
            send(obtainMessage(MSG_EXIT, error), Priority.max, false, 0);
            return;
        }
        // A second exit after onExit has finished does nothing; while the status is only exiting,
        // as after cancel, the exit still proceeds.
        if (status == Status.exited) {
            return;
        }
        setStatus(Status.exiting);
        // Clears the timeout runnable and every queued message, such as pending reads, before
        // onExit.
        removeCallbacksAndMessages(null);
        onExit(error);
    }

    /**
     * The end of the session. Subclasses release their parts and report to their listener around
     * this call, which marks the session exited and quits its thread.
     */
    public void onExit(SpeechError error) {
        setStatus(Status.exited);
        EventLogger.log(getTag() + " session end", error == null ? "0" : String.valueOf(error.getErrorCode()));
        // The looper quits here, so the thread handles no further messages for this session.
        thread.quitSafely();
    }

    /** The session's id at the engine; none by default. */
    public String getSessionId() {
        return null;
    }

    /** What the engine answered the session; none by default. */
    public String getResult() {
        return null;
    }

    /** Encoding of the text the session sends ("text_encoding"). */
    public String getTextEncoding() {
        // Unset encodings default to "utf-8", for both the text and the results.
        return params.getOrDefault("text_encoding", "utf-8");
    }

    /** Encoding of the results the session hands on ("rse"). */
    public String getResultEncoding() {
        return params.getOrDefault("rse", "utf-8");
    }
}
