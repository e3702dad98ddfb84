/*
 * Static helpers that delegate to java.util.Objects.equals and Arrays.hashCode, so two nulls are
 * equal and hashing several fields combines them in argument order.
 */
package com.google.android.gms.common.internal;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Null-safe equality and hashing.
 */
public final class Objects {
    private Objects() {
    }

    public static boolean equal(@Nullable Object a, @Nullable Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static int hashCode(@Nullable Object... objects) {
        return Arrays.hashCode(objects);
    }
}
