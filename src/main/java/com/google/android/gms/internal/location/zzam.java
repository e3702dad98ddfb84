package com.google.android.gms.internal.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.location.SleepSegmentRequest;

/**
 * The location service's interface that a bound client hands out.
 */
public interface zzam {
    /**
     * Registers sleep segment updates to the intent; the status comes back through the callback.
     */
    void zzv(PendingIntent pendingIntent, SleepSegmentRequest request, IStatusCallback callback) throws RemoteException;
}
