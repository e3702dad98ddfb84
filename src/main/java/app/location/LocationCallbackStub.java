/*
 * Wraps a binder as the location callback interface, passing that interface's descriptor to
 * BinderStub. One of its two interface methods receives a location result and the other receives a
 * location availability.
 */
package app.location;

import android.os.IBinder;
import android.os.RemoteException;

import app.location.internal.BinderStub;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzba;

public final class LocationCallbackStub extends BinderStub implements zzba {
    public LocationCallbackStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationCallback");
    }

    // Always throws.
    @Override
    public final void zzd(LocationResult locationResult) throws RemoteException {
        throw null;
    }

    // Always throws.
    @Override
    public final void zze(LocationAvailability locationAvailability) throws RemoteException {
        throw null;
    }
}
