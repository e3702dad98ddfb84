/*
 * Drives NotificationPermission and NotificationListenerPermission through the request flow. A
 * request answers at once when access is already on; otherwise it starts PermissionActivity, which
 * opens a system settings screen for a result, then rechecks access and reports granted or denied.
 * The callback records answers in order and passes each rationale executor to held, returning
 * intercept to say whether it holds the request. settingsOpenedBy follows one request from the
 * started intent to the settings intent and clears the started-activity queue.
 */
package notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import app.permission.callback.PermissionCallback;

import com.mobile2345.epermission.PermissionActivity;
import com.mobile2345.epermission.callback.PermissionExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> answers = new ArrayList<>();
    /** Executors held by the rationale step while intercepting is on. */
    private final List<PermissionExecutor> held = new ArrayList<>();
    /**
     * When true, interceptRationale claims the rationale step, and the request waits for the held
     * executor to decide.
     */
    private boolean intercept;
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onDenied() {
            answers.add("denied");
        }

        @Override
        public void onGranted() {
            answers.add("granted");
        }

        @Override
        public boolean interceptRationale(Context context, PermissionExecutor executor) {
            held.add(executor);
            return intercept;
        }
    };

    /** Opens the PermissionActivity that a request started; returns the settings screen it opened in turn. */
    private Intent settingsOpenedBy(Runnable request, List<Activity> opened) {
        request.run();
        // The request starts the activity on the application, so the intent is read there, and it
        // must target PermissionActivity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
        // Built with the started intent so the activity receives the request's extras; setup runs
        // it to resumed, and by then it has opened the settings screen for a result.
        Activity activity = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        opened.add(activity);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Empties the queue so that later checks see only activities started after this point.
        shadowOf(app).clearNextStartedActivities();
        return settings;
    }

    @Test
    public void notificationRequestAsksOnlyWhileOffAndReportsTheOutcome() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        NotificationPermission permission = new NotificationPermission(app);
        permission.createRequest(callback);
        // Notifications are enabled by default here, so the request answers granted and starts
        // nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(manager).setNotificationsEnabled(false);
        List<Activity> opened = new ArrayList<>();
        Intent settings = settingsOpenedBy(() -> permission.createRequest(callback), opened);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        // Access is enabled before the result arrives, so RESULT_CANCELED still yields granted:
        // the answer follows the state found on return, not the result code.
        shadowOf(manager).setNotificationsEnabled(true);
        shadowOf(opened.get(0)).receiveResult(settings, Activity.RESULT_CANCELED, null);

        shadowOf(manager).setNotificationsEnabled(false);
        settings = settingsOpenedBy(() -> permission.createRequest(callback), opened);
        // Still disabled on return, so this request answers denied.
        shadowOf(opened.get(1)).receiveResult(settings, Activity.RESULT_CANCELED, null);

        assertEquals(Arrays.asList("granted", "granted", "denied"), answers);
        // Each PermissionActivity finishes after delivering its answer.
        assertTrue(opened.get(0).isFinishing() && opened.get(1).isFinishing());
    }

    @Test
    public void listenerRequestOpensListenerSettingsUnlessThisAppListens() {
        NotificationListenerPermission permission = new NotificationListenerPermission(app);
        List<Activity> opened = new ArrayList<>();
        Intent settings = settingsOpenedBy(() -> permission.createRequest(callback), opened);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.getAction());
        shadowOf(opened.get(0)).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList("denied"), answers);

        // A colon-separated list of package/class entries; the second one belongs to this app, so
        // the next request answers granted without starting any activity.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                "other.app/other.Listener:" + app.getPackageName() + "/notifications.Listener");
        permission.createRequest(callback);
        assertEquals(Arrays.asList("denied", "granted"), answers);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rationaleHoldsTheRequestUntilItsExecutorDecides() {
        // Disabled, so the request has to ask and so reaches the rationale step.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        intercept = true;
        NotificationPermission permission = new NotificationPermission(app);
        permission.createRequest(callback);
        // With intercept on, nothing starts until the held executor decides.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Cancelling the executor reports denied without opening anything.
        held.get(0).cancel();
        assertEquals(Collections.singletonList("denied"), answers);

        permission.createRequest(callback);
        // Executing the second request's executor lets the request go on and start
        // PermissionActivity.
        held.get(1).execute();
        assertEquals(PermissionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
