/*
 * Reads two app identifiers from string resources through a single shared Companion instance, so
 * each getter needs a Context to resolve its resource.
 */
package com.cyrafen;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class AppKeys {
    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final String getWxAppId(@NotNull Context context) {
            return context.getString(R.string.wx_app_id);
        }

        @NotNull
        public final String getUmengKey(@NotNull Context context) {
            return context.getString(R.string.umeng_key);
        }
    }
}
