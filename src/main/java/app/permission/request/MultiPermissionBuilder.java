/*
 * Abstract builder for a multi-permission flow, holding the Context that MultiPermissionRequest
 * passes to its base; subclasses create the request T, launch the permission activity with a
 * request code, request permissions and map grant results onto callback calls.
 */
package app.permission.request;

import android.app.Activity;
import android.content.Context;

import app.permission.callback.MultiPermissionCallback;

public abstract class MultiPermissionBuilder<T> {
    public Context context;

    public abstract T createRequest(MultiPermissionCallback multiPermissionCallback);

    public abstract void handleResults(int[] grantResults, MultiPermissionCallback multiPermissionCallback);

    public abstract void launchPermissionActivity(Activity activity, int requestCode);

    public abstract void requestPermissions(MultiPermissionCallback multiPermissionCallback);

    public MultiPermissionBuilder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }
}
