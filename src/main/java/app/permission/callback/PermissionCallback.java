/*
 * Single-permission listener with denial and grant hooks; interceptRationale returns false by
 * default, which SinglePermissionRequest takes as leave to call execute directly.
 */
package app.permission.callback;

import android.content.Context;

import com.mobile2345.epermission.callback.PermissionExecutor;

public abstract class PermissionCallback {
    public abstract void onDenied();

    public abstract void onGranted();

    public boolean interceptRationale(Context context, PermissionExecutor executor) {
        return false;
    }
}
