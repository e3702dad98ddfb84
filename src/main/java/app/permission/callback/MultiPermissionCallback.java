/*
 * Abstract listener for a request covering several permissions: subclasses receive denied names or
 * two result lists, and interceptRationale returns false unless overridden, getting a
 * PermissionExecutor to resume with.
 */
package app.permission.callback;

import android.content.Context;

import com.mobile2345.epermission.callback.PermissionExecutor;

import java.util.List;

public abstract class MultiPermissionCallback {
    public abstract void onPermissionsDenied(List<String> permissions);

    public abstract void onPermissionsResult(List<String> permissions, List<String> otherPermissions);

    public boolean interceptRationale(Context context, List<String> permissions, PermissionExecutor executor) {
        return false;
    }
}
