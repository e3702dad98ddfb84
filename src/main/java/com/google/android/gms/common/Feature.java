/*
 * Immutable name-and-version pair; both fields are public and set once in the constructor.
 */
package com.google.android.gms.common;

import androidx.annotation.NonNull;

/**
 * A named, versioned capability of a service.
 */
public final class Feature {
    @NonNull
    public final String name;
    public final long version;

    public Feature(@NonNull String name, long version) {
        this.name = name;
        this.version = version;
    }
}
