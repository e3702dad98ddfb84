/*
 * Pairs a listener with its key, built once in the constructor from the same listener and type, so
 * registration and later removal agree.
 */
package com.google.android.gms.common.api.internal;

import androidx.annotation.NonNull;

/**
 * Holds a listener that the service calls back, with the key that names it on removal.
 */
public final class ListenerHolder<L> {
    private final L listener;
    private final ListenerKey<L> listenerKey;

    public ListenerHolder(@NonNull L listener, @NonNull String listenerType) {
        this.listener = listener;
        // Record equality compares the listener with its own equals method, which is identity
        // unless the listener overrides it.
        listenerKey = new ListenerKey<>(listener, listenerType);
    }

    @NonNull
    public L getListener() {
        return listener;
    }

    public ListenerKey<L> getListenerKey() {
        return listenerKey;
    }

    /**
     * Equal for the same listener object under the same type, so a later holder of that listener
     * finds its registration.
     */
    public record ListenerKey<L>(L listener, String listenerType) {
    }
}
