/*
 * Abstract builder for a one-permission flow, holding the Context for SinglePermissionRequest;
 * shouldSkipRequest lets the request report a grant without asking, and requestPermissions is
 * rerun once PermissionActivity dispatches its result.
 */
package app.permission.request;

import android.app.Activity;
import android.content.Context;

import app.permission.callback.PermissionCallback;

public abstract class SinglePermissionBuilder<T> {
    public Context context;

    public abstract T createRequest(PermissionCallback permissionCallback);

    public abstract void launchPermissionActivity(Activity activity, int requestCode);

    public abstract void requestPermissions(PermissionCallback permissionCallback);

    public abstract boolean shouldSkipRequest();

    public SinglePermissionBuilder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }
}
