package com.iflytek.cloud.thirdparty;

import android.text.TextUtils;

import app.speech.SessionParams;

/**
 * Base of the SDK's public objects (facades and engines): the lock their singletons share and the
 * parameters each one keeps.
 */
public abstract class n {
    /** Engine modes: the SDK's own engine (MSC) or one of the service modes. */
    public enum a_2 {
        MSC, PLUS, AUTO;

        /** "plus" and "auto" name the service modes; anything else is MSC. */
        public static a_2 parse(String mode) {
            if ("plus".equals(mode)) {
                return PLUS;
            }
            return "auto".equals(mode) ? AUTO : MSC;
        }
    }

    /** Guards the creation and clearing of every facade's singleton. */
    public static final Object OooO0O0 = new Object();

    /** This object's parameters; a facade pushes them to its engine before each start. */
    public SessionParams OooO00o = new SessionParams();

    /** Releases this object; the base only drops the parameters and always succeeds. */
    public boolean OooO0O0() {
        OooO00o.clear();
        return true;
    }

    public String OooO0OO(String key) {
        return OooO00o.get(key);
    }

    /**
     * Sets one parameter; an empty value removes it. The key "params" stands for all of them: its
     * value, "k1=v1,k2=v2", replaces every parameter, and an empty one clears them.
     */
    public boolean OooO0Oo(String key, String value) {
        if ("params".equals(key)) {
            OooO00o.resetFrom(value);
        } else if (TextUtils.isEmpty(value)) {
            OooO00o.remove(key);
        } else {
            OooO00o.set(key, value);
        }
        return true;
    }

    /** Takes a copy of the given parameters in place of its own; null changes nothing. */
    public boolean OooO0o0(SessionParams params) {
        if (params != null) {
            OooO00o = params.copy();
        }
        return true;
    }

    /**
     * The engine mode that a start of the given service runs in: the mode named by "engine_mode"
     * when a service-mode engine exists, else MSC.
     */
    public a_2 OooO00o(String service, Object serviceEngine) {
        return serviceEngine == null ? a_2.MSC : a_2.parse(OooO00o.get("engine_mode"));
    }
}
