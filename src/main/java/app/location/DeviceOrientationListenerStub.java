/*
 * Wraps a binder as the device orientation listener interface, naming that interface's descriptor
 * to BinderStub.
 */
package app.location;

import android.os.IBinder;

import app.location.internal.BinderStub;

import com.google.android.gms.location.zzax;

public final class DeviceOrientationListenerStub extends BinderStub implements zzax {
    public DeviceOrientationListenerStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
