/*
 * Checks and requests the app's notification permission through NotificationManager.
 * shouldSkipRequest asks whether notifications are enabled. requestPermissions reports granted at
 * once when they are, and denied otherwise. createRequest builds and starts a
 * NotificationPermissionRequest, which opens this app's notification settings page through
 * launchPermissionActivity.
 */
package notifications;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import app.permission.callback.PermissionCallback;
import app.permission.request.SinglePermissionBuilder;

import logging.PermissionLog;

public class NotificationPermission extends SinglePermissionBuilder<NotificationPermissionRequest> {
    public NotificationPermission(Context context) {
        super(context);
    }

    @Override
    public void requestPermissions(PermissionCallback permissionCallback) {
        // A null callback returns without logging anything.
        if (permissionCallback == null) {
            return;
        }
        if (!shouldSkipRequest()) {
            try {
                PermissionLog.logRequestStarted(this.context);
                permissionCallback.onDenied();
            } catch (Exception unused) {
                permissionCallback.onGranted();
            }
            return;
        }
        PermissionLog.logRequestSkipped(this.context);
        permissionCallback.onGranted();
    }

    @Override
    public NotificationPermissionRequest createRequest(PermissionCallback permissionCallback) {
        NotificationPermissionRequest notificationPermissionRequest = new NotificationPermissionRequest(this);
        notificationPermissionRequest.setCallback(permissionCallback);
        notificationPermissionRequest.request();
        return notificationPermissionRequest;
    }

    @Override
    public boolean shouldSkipRequest() {
        PermissionLog.logCheckStarted(this.context);
        Context context = this.context;
        // A null context and a missing service both fall through to false, so the request is not
        // skipped. The listener check differs here, because it skips on a null context.
        NotificationManager notificationManager = context != null ? (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE) : null;
        boolean areNotificationsEnabled = notificationManager != null ? notificationManager.areNotificationsEnabled() : false;
        if (areNotificationsEnabled) {
            PermissionLog.logEnabled(context);
        } else {
            PermissionLog.logDisabled(context);
        }
        return areNotificationsEnabled;
    }

    @Override
    public void launchPermissionActivity(Activity activity, int requestCode) {
        if (activity == null || requestCode < 0) {
            return;
        }
        try {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // The package extra points the settings screen at this app. A null context makes
            // getPackageName throw here; the catch below absorbs it, so nothing opens.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.context.getPackageName());
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception unused) {
        }
    }
}
