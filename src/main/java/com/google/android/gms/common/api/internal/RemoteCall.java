/*
 * Functional interface, so calls are written as lambdas; a RemoteException from the binder passes
 * straight out.
 */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

/**
 * One call on a service client: it gets the client and the task source it completes.
 */
public interface RemoteCall<T, U> {
    void accept(T client, U source) throws RemoteException;
}
