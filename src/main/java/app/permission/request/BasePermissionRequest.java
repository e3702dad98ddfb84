/*
 * Base for permission requests that is both the PermissionActivity listener and the executor
 * handed to rationale callbacks: execute opens PermissionActivity with this request, while cancel
 * routes to the subclass's onCancelled.
 */
package app.permission.request;

import android.content.Context;

import com.mobile2345.epermission.PermissionActivity;
import com.mobile2345.epermission.callback.PermissionExecutor;
import com.mobile2345.epermission.callback.RequestListener;

public abstract class BasePermissionRequest implements RequestListener, PermissionExecutor {
    public static final int REQUEST_CODE = 1;
    public Context context;

    public abstract void onCancelled();

    public abstract void onDenied();

    @Override
    public void cancel() {
        onCancelled();
    }

    @Override
    public void execute() {
        PermissionActivity.requestPermission(this.context, this);
    }

    public BasePermissionRequest(Context context) {
        this.context = context;
    }
}
