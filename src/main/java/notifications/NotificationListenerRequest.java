/*
 * Request object for notification-listener access. When asked to request, it logs that settings
 * were opened and has its builder launch the listener settings screen with its inherited request
 * code.
 */
package notifications;

import android.app.Activity;

import app.permission.request.SinglePermissionRequest;

import logging.PermissionLog;

public class NotificationListenerRequest extends SinglePermissionRequest<NotificationListenerPermission> {
    public NotificationListenerRequest(NotificationListenerPermission notificationListenerPermission) {
        super(notificationListenerPermission);
    }

    @Override
    public void requestPermission(Activity activity) {
        PermissionLog.logNotificationListenerSettingsOpened(this.context);
        this.builder.launchPermissionActivity(activity, REQUEST_CODE);
    }
}
