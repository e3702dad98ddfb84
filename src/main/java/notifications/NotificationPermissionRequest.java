/*
 * Request object for the notification permission. Its requestPermission logs that settings were
 * opened, then has its builder launch the app notification settings screen using the inherited
 * request code.
 */
package notifications;

import android.app.Activity;

import app.permission.request.SinglePermissionRequest;

import logging.PermissionLog;

public class NotificationPermissionRequest extends SinglePermissionRequest<NotificationPermission> {
    public NotificationPermissionRequest(NotificationPermission notificationPermission) {
        super(notificationPermission);
    }

    @Override
    public void requestPermission(Activity activity) {
        PermissionLog.logNotificationSettingsOpened(this.context);
        this.builder.launchPermissionActivity(activity, REQUEST_CODE);
    }
}
