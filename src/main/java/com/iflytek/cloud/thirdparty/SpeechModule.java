/*
 * Holds the parameter set of each SDK facade or engine and the LOCK shared for singleton creation.
 * Parameters change one key at a time, all at once through the key "params", or by whole
 * replacement with setParameters. They are read back by getParameter, and by getStartMode to pick
 * the engine mode.
 */
package com.iflytek.cloud.thirdparty;

import android.text.TextUtils;

import app.speech.SessionParams;

/**
 * Base of the SDK's public objects (facades and engines): the lock their singletons share and the
 * parameters each one keeps.
 */
public abstract class SpeechModule {
    /** Engine modes: the SDK's own engine (MSC) or one of the service modes. */
    public enum EngineMode {
        MSC, PLUS, AUTO;

        /** "plus" and "auto" name the service modes; anything else is MSC. */
        public static EngineMode parse(String mode) {
            // Matching is exact and case-sensitive: "plus" gives PLUS and "auto" gives AUTO, while
            // "PLUS", null or "" all give MSC.
            if ("plus".equals(mode)) {
                return PLUS;
            }
            return "auto".equals(mode) ? AUTO : MSC;
        }
    }

    /** Guards the creation and clearing of every facade's singleton. */
    public static final Object LOCK = new Object();

    /** This object's parameters; a facade pushes them to its engine before each start. */
    public SessionParams parameters = new SessionParams();

    /** Releases this object; the base only drops the parameters and always succeeds. */
    public boolean destroy() {
        parameters.clear();
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    /**
     * Sets one parameter; an empty value removes it. The key "params" stands for all of them: its
     * value, "k1=v1,k2=v2", replaces every parameter, and an empty one clears them.
     */
    public boolean setParameter(String key, String value) {
        // Tested before the empty check, so setParameter("params", "") goes to resetFrom instead
        // of removing a key named params.
        if ("params".equals(key)) {
            parameters.resetFrom(value);
        } else if (TextUtils.isEmpty(value)) {
            parameters.remove(key);
        } else {
            parameters.set(key, value);
        }
        return true;
    }

    /** Takes a copy of the given parameters in place of its own; null changes nothing. */
    public boolean setParameters(SessionParams params) {
        if (params != null) {
            parameters = params.copy();
        }
        return true;
    }

    /**
     * The engine mode that a start of the given service runs in: the mode named by "engine_mode"
     * when a service-mode engine exists, else MSC.
     */
    public EngineMode getStartMode(String service, Object serviceEngine) {
        // Without a service engine the mode is MSC, whatever engine_mode says. With one,
        // engine_mode "auto" gives AUTO, and a missing or other value gives MSC. The service
        // argument is not read.
        return serviceEngine == null ? EngineMode.MSC : EngineMode.parse(parameters.get("engine_mode"));
    }
}
