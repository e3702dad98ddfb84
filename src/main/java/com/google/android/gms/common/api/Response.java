/*
 * Wraps a Result for subclasses to expose. The no-arg constructor leaves it unset, so subclasses
 * built that way get null from getResult.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

/**
 * The public face of a service result.
 */
public class Response<T extends Result> {
    private T result;

    public Response() {}

    public Response(@NonNull T result) {
        this.result = result;
    }

    @NonNull
    protected T getResult() {
        return result;
    }
}
