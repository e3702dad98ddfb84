package com.google.android.gms.location;

import android.os.RemoteException;

/**
 * The location-callback interface of the location service.
 */
public interface zzba {
    /**
     * Delivers locations.
     */
    void zzd(LocationResult locationResult) throws RemoteException;

    /**
     * Delivers an availability change.
     */
    void zze(LocationAvailability locationAvailability) throws RemoteException;
}
