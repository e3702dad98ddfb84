/*
 * Immutable holder of one scope URI, compared by reference since equals is not overridden.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

/**
 * An access scope that a sign-in asks for.
 */
public final class Scope {
    @NonNull
    public final String scopeUri;

    public Scope(@NonNull String scopeUri) {
        this.scopeUri = scopeUri;
    }
}
