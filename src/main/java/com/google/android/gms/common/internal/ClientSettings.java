/*
 * Holds the package name that a client reports as its caller. The only way to build one is
 * createDefault, which takes the name from the given context.
 */
package com.google.android.gms.common.internal;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * What a client tells its service about the app that calls it.
 */
public final class ClientSettings {
    @NonNull
    public final String realClientPackageName;

    private ClientSettings(@NonNull String realClientPackageName) {
        this.realClientPackageName = realClientPackageName;
    }

    /**
     * The settings of the context's own app.
     */
    @NonNull
    public static ClientSettings createDefault(@NonNull Context context) {
        return new ClientSettings(context.getPackageName());
    }
}
