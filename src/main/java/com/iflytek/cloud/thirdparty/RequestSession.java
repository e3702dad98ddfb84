/*
 * Runs one request on its session thread. Each public method stores the listener, a tag, whether
 * the request goes to the cloud and a Callable that makes the answer, then starts the session. On
 * MSG_START the network check may run, the Callable's bytes go to onBufferReceived and the session
 * exits. A SpeechError thrown by the check or by the Callable ends the session with that code,
 * which onCompleted then reports.
 */
package com.iflytek.cloud.thirdparty;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechListener;
import com.iflytek.msc.MSC;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import app.speech.NetChecker;
import app.speech.SessionParams;

/**
 * A one-shot request: text understanding, upload and download at the cloud (after a network
 * check, unless "net_check" is false), grammar build and lexicon update at the engine. Its answer
 * reaches the listener as one buffer, then the end (onCompleted, null on success).
 */
public class RequestSession extends SessionHandler {
    private SpeechListener listener;
    private Callable<byte[]> request;
    /**
     * The tag used in logs; each start replaces it with the request's kind.
     */
    private String tag = "request";
    /**
     * Whether the network check applies to this request.
     */
    private boolean cloud;

    public RequestSession(Context context, SessionParams params, HandlerThread thread) {
        super(context, thread);
        setParams(params);
    }

    @Override
    public String getTag() {
        return tag;
    }

    /** Understands the text; an empty one is error 20009. */
    public void understandText(SpeechListener listener, String text) {
        // The empty check sits inside the Callable, so an empty text fails on the session thread
        // as 20009 through onCompleted, not in the caller.
        start(listener, "nlu", true, () -> utf8(MSC.understand(required(text, 20009), getParams().get("nlp_version"))));
    }

    /** Uploads the data under the name; answers the id the cloud gave it. */
    public void upload(SpeechListener listener, String name, byte[] data) {
        start(listener, "upload", true, () -> {
            // Null or empty data is error 20012, the same as an empty name.
            if (data == null || data.length == 0) {
                throw new SpeechError(20012);
            }
            return utf8(MSC.upload(required(name, 20012), data));
        });
    }

    /** Downloads the data named by "data_type"; 20005 when the cloud has none. */
    public void download(SpeechListener listener) {
        start(listener, "download", true, () -> {
            // A missing data_type is 20012, while a null download is 20005.
            byte[] data = MSC.download(required(getParams().get("data_type"), 20012));
            if (data == null) {
                throw new SpeechError(20005);
            }
            return data;
        });
    }

    /** Builds a grammar of the type from its text; answers its id. */
    public void buildGrammar(SpeechListener listener, String type, String content) {
        start(listener, "grammar", false, () -> utf8(MSC.buildGrammar(type, required(content, 20009))));
    }

    /** Updates the named lexicon with its text (a UserWordStore's JSON for "userword"); answers its id. */
    public void updateLexicon(SpeechListener listener, String name, String content) {
        start(listener, "lexicon", false, () -> utf8(MSC.updateLexicon(required(name, 20012), required(content, 20009))));
    }

    /**
     * Null or empty strings throw the given code; any other value is returned unchanged.
     */
    private static String required(String value, int error) throws SpeechError {
        if (TextUtils.isEmpty(value)) {
            throw new SpeechError(error);
        }
        return value;
    }

    /**
     * Text answers are turned into UTF-8 bytes for onBufferReceived.
     */
    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private void start(SpeechListener listener, String tag, boolean cloud, Callable<byte[]> request) {
        // All fields are set before startSession queues MSG_START, which reads them on the session
        // thread; a second call replaces them.
        this.listener = listener;
        this.tag = tag;
        this.cloud = cloud;
        this.request = request;
        startSession();
    }

    @Override
    public void onMessage(Message msg) throws Throwable {
        // Only the start message does any work, since the request is a single step.
        if (msg.what != MSG_START) {
            return;
        }
        if (cloud && getParams().getBoolean("net_check", true)) {
            // Only cloud requests with net_check unset or true check the network; a failure there
            // ends the session before the request runs.
            NetChecker.check(context);
        }
        // The request runs on the session thread and may block it; the listener is also called
        // from that thread.
        listener.onBufferReceived(request.call());
        exit(null);
    }

    @Override
    public void onExit(SpeechError error) {
        super.onExit(error);
        // A cancelled request ends silently unless it was cancelled with an error.
        if (error != null || !cancelled) {
            listener.onCompleted(error);
        }
    }
}
