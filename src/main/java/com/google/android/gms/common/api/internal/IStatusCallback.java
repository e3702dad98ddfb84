/*
 * Status-only callback invoked from the service side; onResult may throw RemoteException, so
 * callers across the binder must handle it.
 */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/**
 * The service's answer to a call that returns only a status.
 */
public interface IStatusCallback {
    void onResult(@NonNull Status status) throws RemoteException;

    /**
     * Base of the callbacks that the client hands to the service.
     */
    abstract class Stub implements IStatusCallback {
    }
}
