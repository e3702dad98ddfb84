/*
 * Drives a one-permission request: request calls onDenied, which reports a grant at once if the
 * builder says to skip, else lets the callback show a rationale or opens PermissionActivity
 * through execute. When the activity dispatches its result, the builder's requestPermissions
 * reruns with the same callback; cancelling reports a denial. Grant, denial and rerun are posted
 * to the main thread.
 */
package app.permission.request;

import app.permission.callback.PermissionCallback;

import app.util.ThreadUtils;

public abstract class SinglePermissionRequest<T extends SinglePermissionBuilder> extends BasePermissionRequest {
    public PermissionCallback callback;
    public T builder;

    public SinglePermissionRequest(T builder) {
        super(builder.getContext());
        this.builder = builder;
    }

    public void notifyGranted() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (SinglePermissionRequest.this.callback != null) {
                    SinglePermissionRequest.this.callback.onGranted();
                }
            }
        });
    }

    @Override
    public void dispatchResult(String[] permissions, int[] grantResults) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The permissions and grantResults arguments are ignored; the builder's
                // requestPermissions decides the outcome and reports through the callback.
                SinglePermissionRequest.this.builder.requestPermissions(SinglePermissionRequest.this.callback);
            }
        });
    }

    @Override
    public void onCancelled() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PermissionCallback permissionCallback = SinglePermissionRequest.this.callback;
                if (permissionCallback != null) {
                    permissionCallback.onDenied();
                }
            }
        });
    }

    @Override
    public void onDenied() {
        if (this.builder.shouldSkipRequest()) {
            notifyGranted();
            return;
        }
        PermissionCallback permissionCallback = this.callback;
        // A null callback, or one whose interceptRationale returns false, goes straight to
        // execute; true leaves it to the callback to call execute or cancel on this executor.
        if (permissionCallback == null || !permissionCallback.interceptRationale(this.context, this)) {
            execute();
        }
    }

    /**
     * Starts the request through onDenied's path: the check, then the rationale, then execute.
     */
    public void request() {
        onDenied();
    }

    public SinglePermissionRequest setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }
}
