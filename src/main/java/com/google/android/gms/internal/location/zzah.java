package com.google.android.gms.internal.location;

import android.os.RemoteException;

/**
 * Callback that the location service answers a call through.
 */
public abstract class zzah {
    /**
     * The call's result.
     */
    public abstract void zzb(zzaa result) throws RemoteException;

    /**
     * The service has finished with the callback.
     */
    public abstract void zzc() throws RemoteException;
}
