/*
 * Runs one model command through MSC.modelCommand with the session's cmd and auth_id, and keeps a
 * session id and a small JSON answer for later reads.
 */
package com.iflytek.cloud.thirdparty;

import android.content.Context;

import com.iflytek.msc.MSC;

import app.speech.SessionParams;

/**
 * Runs a session's model command at the engine: "cmd" ("que" asks for a speaker's model, "del"
 * deletes it) on the model named by "auth_id", and keeps what the engine answered.
 */
public class ModelCommand {
    private String result;
    private String sessionId;

    /** Runs the command; answers the engine's code, 0 on success. */
    public int run(Context context, SessionHandler session) {
        SessionParams params = session.getParams();
        // Built from the tag and the identity hash in hex; for example tag "iat" and hash 0x1f
        // give "iat@1f".
        sessionId = session.getTag() + "@" + Integer.toHexString(System.identityHashCode(session));
        int ret = MSC.modelCommand(params.get("cmd"), params.get("auth_id"));
        // Only the return code is kept, as in {"ret":0}; getResult returns null before the first
        // run.
        result = "{\"ret\":" + ret + "}";
        return ret;
    }

    /** What the engine answered the last command. */
    public String getResult() {
        return result;
    }

    /** The id of the last command's session. */
    public String getSessionId() {
        return sessionId;
    }
}
