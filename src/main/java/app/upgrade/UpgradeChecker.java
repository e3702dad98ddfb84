/*
 * Each check runs on its own new thread, which calls the blocking UpgradeManager methods and then
 * hops to the main thread with ThreadUtils for every channel or result call. config must run
 * first, because fetch refuses to check before UpgradeManager has a config. checkUpgrade applies
 * UpdateUtil's tip rules and counters, downloads, installs and reports through the channel.
 * onlyCheckUpdate only describes the offer to one Result.
 */
package app.upgrade;

import android.app.Application;
import android.content.Context;

import com.upgrade2345.upgradecore.bean.UnityUpdateResponse;
import com.upgrade2345.upgradecore.manager.UpgradeManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.upgrade.install.ApkInstaller;
import app.upgrade.util.UpdateUtil;
import app.util.ThreadUtils;

import io.flutter.plugin.common.MethodChannel;

/**
 * Drives the upgrade SDK for the "flutter_upgrade" channel. Checks ask the server off the main thread
 * and answer on it.
 */
public final class UpgradeChecker {
    /**
     * The Dart method that receives a check's outcome.
     */
    public static final String RESULT_METHOD = "onUpgradeResult";

    private UpgradeChecker() {
    }

    public static void config(Context context, String appKey, boolean logEnabled, String channel) {
        // UpgradeManager.init takes an Application, so the application context is cast.
        UpgradeManager.init((Application) context.getApplicationContext(), appKey, channel, logEnabled);
    }

    /**
     * An offer that passes UpdateUtil's policy (a manual check skips the tip rules) is counted, downloaded
     * and handed to the installer. Dart gets the offer with a status: "noUpdate", "ignored", "install" or
     * "error" (with a message).
     */
    public static void checkUpgrade(boolean isManual, MethodChannel channel, Context context) {
        new Thread(() -> {
            UnityUpdateResponse response = null;
            File apk = null;
            String status;
            String message = null;
            try {
                // Before config has run this throws, and the outcome becomes "error".
                response = fetch(isManual);
                if (response == null) {
                    status = "noUpdate";
                } else if (UpdateUtil.shouldFinishForFirstInstall(response) || !isManual && UpdateUtil.shouldIgnoreTips(
                        response.getUser_version(), response.getNotice_type(), response.getNotice_num(),
                        response.getRemind_num(), response.getRecent_install_num())) {
                    // The first-install rule applies to every check, while the tip rules apply
                    // only to automatic ones, because && binds tighter than ||.
                    status = "ignored";
                } else {
                    // The counters are recorded before the download, so a download that throws
                    // still counts as a shown tip while the status becomes "error".
                    UpdateUtil.incrementTodayOpenTimes();
                    UpdateUtil.recordTipsRequest(response.getUser_version(), response.getNotice_type());
                    // Blocks this background thread until the file is there.
                    apk = UpgradeManager.download(response);
                    status = "install";
                }
            } catch (Exception e) {
                status = "error";
                // String.valueOf turns a null message into the text "null".
                message = String.valueOf(e.getMessage());
            }
            // describe still runs after a failure; if the failure came during the download,
            // response is set and Dart sees hasUpdate true with status "error".
            Map<String, Object> outcome = describe(response);
            outcome.put("status", status);
            outcome.put("message", message);
            // Effectively final copies, because response and apk are reassigned above and the
            // lambda needs fixed values.
            UnityUpdateResponse offer = response;
            File file = apk;
            ThreadUtils.runOnMainThread(() -> {
                // The installer starts before Dart hears the outcome, and only when a file was
                // downloaded.
                if (file != null) {
                    ApkInstaller.installApk(context, file, offer);
                }
                channel.invokeMethod(RESULT_METHOD, outcome);
            });
        }, "upgrade-check").start();
    }

    /**
     * Answers the result once: the offer (hasUpdate, version, userVersion, updateLevel), or an error.
     */
    public static void onlyCheckUpdate(MethodChannel.Result result, Context context) {
        new Thread(() -> {
            try {
                // Asks with isManual false and applies none of UpdateUtil's rules or counters; no
                // offer gives just hasUpdate false.
                Map<String, Object> offer = describe(fetch(false));
                ThreadUtils.runOnMainThread(() -> result.success(offer));
            } catch (Exception e) {
                // Either path answers the Result exactly once.
                ThreadUtils.runOnMainThread(() -> result.error("checkFailed", String.valueOf(e.getMessage()), null));
            }
        }, "upgrade-only-check").start();
    }

    private static UnityUpdateResponse fetch(boolean isManual) throws Exception {
        // A null config means init has not run; the exception message becomes the Dart-side error
        // text.
        if (UpgradeManager.getUpgradeConfig() == null) {
            throw new IllegalStateException("configUpgrade has not run");
        }
        return UpgradeManager.check(isManual);
    }

    private static Map<String, Object> describe(UnityUpdateResponse response) {
        Map<String, Object> offer = new HashMap<>();
        offer.put("hasUpdate", response != null);
        if (response != null) {
            offer.put("version", response.getVersion());
            offer.put("userVersion", response.getUser_version());
            offer.put("updateLevel", response.getUpdate_level());
        }
        return offer;
    }
}
