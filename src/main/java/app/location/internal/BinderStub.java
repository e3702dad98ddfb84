/*
 * Pairs a remote binder with its interface descriptor. Both are final and set once at
 * construction.
 */
package app.location.internal;

import android.os.IBinder;

import androidx.annotation.NonNull;

/**
 * Base of the proxies that speak to a remote binder under an interface descriptor.
 */
public class BinderStub {
    @NonNull
    public final IBinder remote;
    @NonNull
    public final String descriptor;

    public BinderStub(@NonNull IBinder remote, @NonNull String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
