/*
 * Routes navigation log lines to the FullLinkLogManager singleton taken from the app context and
 * decides how it uploads. init reads the logging switches from NaviPrefs, configures the manager,
 * starts the native logger and sets logTag to the device id, while configure applies the same
 * switches from arguments. logContent and logWithTag wrap text in a JSON object under content,
 * format it with logTag (empty until init runs) and mirror it to the AMapNavi full-link callback
 * when one is set. uploadLog uses a separate upload formatter and no callback.
 */
package app.navi.lbs;

import android.content.Context;

import com.amap.api.col.navi.DeviceInfo;
import com.amap.api.col.navi.FullLinkLogManager;
import com.amap.api.navi.AMapNavi;
import com.autonavi.amap.navicore.AMapNaviLogger;

import org.json.JSONObject;

public final class NaviLogger {
   /**
    * Mirrors the forceUpload value last given to the manager; flushLogs reads it to choose
    * forceUpload(true) over uploadIfAllowed.
    */
   public static boolean forcedUpload = false;
   public static String logTag = "";

   public static void flushLogs() {
      try {
         FullLinkLogManager.getInstance(SdkUtils.getAppContext()).flush();
         if (forcedUpload) {
            FullLinkLogManager.getInstance(SdkUtils.getAppContext()).forceUpload(true);
         } else {
            FullLinkLogManager.getInstance(SdkUtils.getAppContext()).uploadIfAllowed();
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public static void init(Context context) {
      try {
         // Defaults when a preference is unset: logging on, mobile upload off, debug writing on,
         // debug upload off, forced upload off.
         boolean logEnabled = NaviPrefs.getBoolean(context, "full_link_log_able", true);
         boolean mobileUpload = NaviPrefs.getBoolean(context, "full_link_log_mobile", false);
         boolean debugWrite = NaviPrefs.getBoolean(context, "full_link_log_debug_write", true);
         boolean debugUpload = NaviPrefs.getBoolean(context, "full_link_log_debug_upload", false);
         FullLinkLogManager logManager = FullLinkLogManager.getInstance(SdkUtils.getAppContext());
         logManager.init(context, logEnabled, mobileUpload, debugWrite, debugUpload);
         // The same value goes to forceUpload and the static flag, so flushLogs branches the way the
         // manager was configured.
         forcedUpload = NaviPrefs.getBoolean(context, "full_link_log_forced_upload", false);
         logManager = FullLinkLogManager.getInstance(SdkUtils.getAppContext());
         logManager.forceUpload(forcedUpload);
         AMapNaviLogger.nativeInit();
         // Until this runs logTag stays empty, so lines logged earlier carry an empty tag.
         logTag = DeviceInfo.getDeviceId(context);
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public static void logContent(String content) {
      try {
         JSONObject object = new JSONObject();
         object.put("content", content);
         FullLinkLogManager.getInstance(SdkUtils.getAppContext()).addLine(LogFormatter.formatLog(logTag, object.toString()));
         // The callback receives the same JSON string written to the manager plus the current time
         // in milliseconds.
         if (AMapNavi.getFullLinkLogCallback() != null) {
            AMapNavi.getFullLinkLogCallback().onLogCallback(object.toString(), System.currentTimeMillis());
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public static void logWithTag(String tag, String content) {
      try {
         // Example: tag "GPS", thread id 12 and content "fix" give [LM:GPS][LT:12]fix inside the
         // content field.
         String msg = "[LM:" + tag + "][LT:" + AMapNaviLogger.getTreadId() + "]" + content;
         JSONObject obj = new JSONObject();
         obj.put("content", msg);
         FullLinkLogManager.getInstance(SdkUtils.getAppContext()).addLine(LogFormatter.formatLog(logTag, obj.toString()));
         if (AMapNavi.getFullLinkLogCallback() != null) {
            AMapNavi.getFullLinkLogCallback().onLogCallback(obj.toString(), System.currentTimeMillis());
         }
      } catch (Throwable t) {
         t.printStackTrace();
      }
   }

   public static void uploadLog(String content) {
      try {
         JSONObject object = new JSONObject();
         object.put("content", content);
         // Uses the upload formatter and, unlike the other two logging methods, does not notify
         // the full-link callback.
         FullLinkLogManager.getInstance(SdkUtils.getAppContext()).addLine(LogFormatter.formatUploadLog(logTag, object.toString()));
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public static void configure(boolean logEnabled, boolean mobileUpload, boolean debugWrite, boolean debugUpload, boolean forced) {
      try {
         // The flag is set before the manager calls, so it keeps the new value even if configuring
         // then throws.
         forcedUpload = forced;
         FullLinkLogManager logManager = FullLinkLogManager.getInstance(SdkUtils.getAppContext());
         logManager.configure(logEnabled, mobileUpload, debugWrite, debugUpload, null);
         logManager = FullLinkLogManager.getInstance(SdkUtils.getAppContext());
         logManager.forceUpload(forced);
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }
}
