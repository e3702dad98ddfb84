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
 * OooO0o. A SpeechError (or any other throwable, as 20999) thrown there ends the session with that
 * code; the end runs once, on the session's thread, and quits that thread's looper.
 */
public abstract class k extends Handler {
    /** Session status; the session is running until it is exiting. */
    public enum b {
        init, start, recording, waitresult, exiting, exited
    }

    /** Message priority: max goes to the front of the queue. */
    public enum a_2 {
        max, normal
    }

    /** The first message of a started session. */
    public static final int MSG_START = 0;
    /** Ends the session; the message's obj, when set, is its error. */
    public static final int MSG_EXIT = 21;

    public Context OooO0OO;
    /** Sample rate of the session's audio, from "sample_rate". */
    public int OooO0O0 = 16000;
    /** Set when the session was cancelled rather than ended by itself. */
    public volatile boolean OooO0o0 = false;

    public final HandlerThread thread;
    private SessionParams params = new SessionParams();
    private volatile b status = b.init;
    /** Milliseconds the session may go without progress, from "timeout"; 0 or less: no limit. */
    private int timeout = 20000;
    private final Runnable timeoutTask = () -> OooOO0o(new SpeechError(20002));

    public k(Context context, HandlerThread thread) {
        super(thread.getLooper());
        this.OooO0OO = context;
        this.thread = thread;
    }

    /** The session's tag in logs ("iat", "tts"...). */
    public abstract String g();

    /** Handles one of the session's own messages. */
    public abstract void OooO0o(Message msg) throws Throwable;

    /** Takes a copy of the parameters, so later changes by the caller do not reach this session. */
    public void OooOO0(SessionParams params) {
        this.params = params == null ? new SessionParams() : params.copy();
    }

    public SessionParams OooOoOO() {
        return params;
    }

    public void OooO(b status) {
        this.status = status;
    }

    public boolean OooOoO0() {
        return status != b.exiting && status != b.exited;
    }

    /** Starts the session: its thread reads the parameters (OooOOO) and then handles MSG_START. */
    public void OooOO0O() {
        OooO(b.start);
        OooO0Oo(MSG_START);
    }

    /** Reads the parameters that the session runs with; called on its thread at the start. */
    public void OooOOO() {
        OooO0O0 = params.getInt("sample_rate", OooO0O0);
        timeout = params.getInt("timeout", timeout);
    }

    /** Restarts the timeout: the session has made progress. */
    public void OooOo00() {
        removeCallbacks(timeoutTask);
        if (timeout > 0 && OooOoO0()) {
            postDelayed(timeoutTask, timeout);
        }
    }

    public void OooO0Oo(int what) {
        OooO0o0(what, a_2.normal, false, 0);
    }

    public void OooOOOO(Message msg) {
        send(msg, a_2.normal, false, 0);
    }

    /**
     * Queues a message after delay milliseconds; replace drops the queued ones of the same kind
     * first.
     */
    public void OooO0o0(int what, a_2 priority, boolean replace, int delay) {
        send(obtainMessage(what), priority, replace, delay);
    }

    private void send(Message msg, a_2 priority, boolean replace, int delay) {
        if (replace) {
            removeMessages(msg.what);
        }
        if (priority == a_2.max && delay <= 0) {
            sendMessageAtFrontOfQueue(msg);
        } else {
            sendMessageDelayed(msg, Math.max(delay, 0));
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        // Once the session is ending only the exit itself is handled.
        if (!OooOoO0() && msg.what != MSG_EXIT) {
            return;
        }
        try {
            if (msg.what == MSG_EXIT) {
                OooOO0o((SpeechError) msg.obj);
                return;
            }
            if (msg.what == MSG_START) {
                OooOOO();
                OooOo00();
            }
            OooO0o(msg);
        } catch (SpeechError e) {
            OooOO0o(e);
        } catch (Throwable e) {
            ag.OooO0Oo(e);
            OooOO0o(new SpeechError(20999));
        }
    }

    /**
     * Cancels a running session: it ends without a result, with error 20017 when reportError is
     * set.
     */
    public void OooOOO0(boolean reportError) {
        if (!OooOoO0()) {
            return;
        }
        OooO0o0 = true;
        OooO(b.exiting);
        send(obtainMessage(MSG_EXIT, reportError ? new SpeechError(20017) : null), a_2.max, false, 0);
    }

    /** Ends the session, with an error or (null) without; from another thread it is queued first. */
    public void OooOO0o(SpeechError error) {
        if (Looper.myLooper() != getLooper()) {
            send(obtainMessage(MSG_EXIT, error), a_2.max, false, 0);
            return;
        }
        if (status == b.exited) {
            return;
        }
        OooO(b.exiting);
        removeCallbacksAndMessages(null);
        OooO0oo(error);
    }

    /**
     * The end of the session. Subclasses release their parts and report to their listener around
     * this call, which marks the session exited and quits its thread.
     */
    public void OooO0oo(SpeechError error) {
        OooO(b.exited);
        EventLogger.log(g() + " session end", error == null ? "0" : String.valueOf(error.getErrorCode()));
        thread.quitSafely();
    }

    /** The session's id at the engine; none by default. */
    public String OooOOo0() {
        return null;
    }

    /** What the engine answered the session; none by default. */
    public String OooOOOo() {
        return null;
    }

    /** Encoding of the text the session sends ("text_encoding"). */
    public String OooOOo() {
        return params.getOrDefault("text_encoding", "utf-8");
    }

    /** Encoding of the results the session hands on ("rse"). */
    public String OooOo0() {
        return params.getOrDefault("rse", "utf-8");
    }
}
