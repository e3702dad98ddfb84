/*
 * Checks and requests notification-listener access for the app's own package. shouldSkipRequest
 * reads the secure setting that lists enabled listener components and reports whether any of them
 * belongs to this package. requestPermissions uses that answer to call the callback at once,
 * reporting granted when access is already on. createRequest builds a NotificationListenerRequest
 * bound to this builder and starts it; that request opens the listener settings screen through
 * launchPermissionActivity.
 */
package notifications;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import app.permission.callback.PermissionCallback;
import app.permission.request.SinglePermissionBuilder;

import logging.PermissionLog;

public class NotificationListenerPermission extends SinglePermissionBuilder<NotificationListenerRequest> {
    public NotificationListenerPermission(Context context) {
        super(context);
    }

    @Override
    public void requestPermissions(PermissionCallback permissionCallback) {
        // A null callback ends the call with nothing logged or reported.
        if (permissionCallback == null) {
            return;
        }
        // Access is not yet on, so the callback is told denied straight away instead of a settings
        // screen being opened.
        if (!shouldSkipRequest()) {
            try {
                PermissionLog.logListenerRequestStarted(this.context);
                permissionCallback.onDenied();
            } catch (Exception unused) {
                permissionCallback.onGranted();
            }
            return;
        }
        PermissionLog.logListenerRequestSkipped(this.context);
        permissionCallback.onGranted();
    }

    @Override
    public NotificationListenerRequest createRequest(PermissionCallback permissionCallback) {
        NotificationListenerRequest notificationListenerRequest = new NotificationListenerRequest(this);
        // The callback is set before request() runs, so the request already carries it.
        notificationListenerRequest.setCallback(permissionCallback);
        notificationListenerRequest.request();
        return notificationListenerRequest;
    }

    @Override
    public boolean shouldSkipRequest() {
        boolean enabled = false;
        if (this.context == null) {
            return true;
        }
        PermissionLog.logListenerCheckStarted(this.context);
        // The setting is a colon-separated list of flattened component names. For package pkg.b,
        // the value pkg.a/.Svc:pkg.b/.Listener matches on its second entry and gives true.
        String listeners = Settings.Secure.getString(this.context.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(listeners)) {
            String packageName = this.context.getPackageName();
            for (String flattened : listeners.split(":")) {
                // An entry that doesn't parse gives null and is skipped, and the loop goes on.
                ComponentName component = ComponentName.unflattenFromString(flattened);
                if (component != null && TextUtils.equals(packageName, component.getPackageName())) {
                    enabled = true;
                    break;
                }
            }
        }
        if (enabled) {
            PermissionLog.logListenerEnabled(this.context);
        } else {
            PermissionLog.logListenerDisabled(this.context);
        }
        return enabled;
    }

    @Override
    public void launchPermissionActivity(Activity activity, int requestCode) {
        if (activity == null || requestCode < 0) {
            return;
        }
        // Starting the settings screen can throw, for example when no activity handles the action;
        // the error is dropped and nothing opens.
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), requestCode);
        } catch (Exception unused) {
        }
    }
}
