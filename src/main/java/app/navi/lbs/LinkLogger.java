/*
 * Static logging hub that routes messages to LogSink instances stored by key ("overlay" and
 * "normal"). registerLoggers, called from init, fills the map. Messages reach a sink only when
 * LogConfig.enabled is set and a sink exists for the key, and when LogConfig.debug is set they are
 * also written to logcat. applyConfig reads on/off switches from a JSON object, sets
 * LogConfig.enabled and configures FullLinkLogManager. The overlay helpers reduce marker, polygon
 * and polyline options to one line of text. Every entry point swallows its own errors.
 */
package app.navi.lbs;

import android.content.Context;
import android.util.Log;

import com.amap.api.col.navi.LogSink;
import com.amap.api.col.navi.ConfigSwitch;
import com.amap.api.col.navi.FullLinkLogManager;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class LinkLogger {
    /**
     * ConcurrentHashMap, so flush can iterate while registerLoggers adds entries without a
     * ConcurrentModificationException.
     */
    public static Map<String, LogSink> loggers = new ConcurrentHashMap<String, LogSink>();
    /**
     * Passed as logContent by every helper, while the caller's message becomes part of logText.
     */
    public static String tag = "";

    /**
     * A null list is ignored, and each marker becomes a separate entry.
     */
    public static void logMarkers(String logType, String msg, List<MarkerOptions> markers) {
        if (markers == null) {
            return;
        }
        for (MarkerOptions markerOptions : markers) {
            logMarker(logType, msg, markerOptions);
        }
    }

    /**
     * Does nothing while logging is disabled.
     */
    public static void flush() {
        try {
            if (!LogConfig.enabled) {
                return;
            }
            for (Map.Entry<String, LogSink> entry : loggers.entrySet()) {
                entry.getValue().flush();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Level 0 is never printed. This means logNormal and logOverlayDebug reach sinks but never
     * logcat.
     */
    public static void printLog(int logLevel, String logContent, String logType) {
        if (logLevel == 0) {
            return;
        }
        Log.e("linklog", logContent + " " + logType);
    }

    /**
     * logText joins logType and tagMsg with no separator. For example, logInfo("route", "ok") with
     * an empty tag gives content "" and text "routeok".
     */
    public static void log(int logLevel, String logKey, String logContent, String logType, String tagMsg) {
        try {
            String logText = logType + tagMsg;
            if (LogConfig.debug) {
                printLog(logLevel, logContent, logText);
            }
            if (LogConfig.enabled && loggers != null) {
                LogSink sinkLog = loggers.get(logKey);
                if (sinkLog != null) {
                    sinkLog.log(logLevel, logContent, logText);
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * A null context is ignored. The sinks are registered before the manager receives the
     * application context.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        try {
            registerLoggers();
            FullLinkLogManager.getInstance(SdkUtils.getAppContext()).setContext(context.getApplicationContext());
        } catch (Throwable e) {
        }
    }

    /**
     * Appends the marker's position and icons to the message.
     */
    public static void logMarker(String logType, String msg, MarkerOptions marker) {
        if (marker != null) {
            logOverlay(logType, msg + " " + marker.getPosition() + " " + marker.getIcons());
        } else {
            logOverlay(logType, msg);
        }
    }

    public static void logNormal(String logType, String msg) {
        log(0, "normal", tag, logType, msg);
    }

    /**
     * The point count is added only when the point list is non-null, followed by stroke width,
     * colours and visibility.
     */
    public static void logPolygon(String logType, String msg, PolygonOptions polygon) {
        if (polygon != null) {
            StringBuilder sb = new StringBuilder();
            List<LatLng> points = polygon.getPoints();
            if (points != null) {
                sb.append("points size =").append(points.size());
            }
            logOverlay(logType, msg + " " + sb.append(";width=").append(polygon.getStrokeWidth())
                .append(";fillColor=").append(polygon.getFillColor()).append(";strokeColor=")
                .append(polygon.getStrokeColor()).append(";visible=").append(polygon.isVisible())
                .toString());
        } else {
            logOverlay(logType, msg);
        }
    }

    public static void logPolyline(String logType, String msg, PolylineOptions polyline) {
        if (polyline != null) {
            StringBuilder sb = new StringBuilder();
            List<LatLng> points = polyline.getPoints();
            if (points != null) {
                sb.append("points size =").append(points.size());
            }
            logOverlay(logType, msg + " " + sb.append(";width=").append(polyline.getWidth())
                .append(";color=").append(polyline.getColor()).append(";visible=")
                .append(polyline.isVisible()).toString());
            return;
        }
        logOverlay(logType, msg);
    }

    /**
     * A missing key makes its switch false. LogConfig.enabled is set before the "di" check, so it
     * takes effect even when that check returns early and FullLinkLogManager stays unconfigured.
     */
    public static void applyConfig(JSONObject cfg) {
        if (cfg == null) {
            return;
        }
        try {
            boolean enabled = ConfigSwitch.isOn(cfg.optString("able", ""), false);
            boolean mobile = ConfigSwitch.isOn(cfg.optString("mobile", ""), false);
            boolean debugUpload = ConfigSwitch.isOn(cfg.optString("debugupload", ""), false);
            boolean debugWrite = ConfigSwitch.isOn(cfg.optString("debugwrite", ""), false);
            boolean forcedUpload = ConfigSwitch.isOn(cfg.optString("forcedUpload", ""), false);
            LogConfig.enabled = enabled;
            boolean evaluateDi = ConfigSwitch.isOn(cfg.optString("di", ""), false);
            String diExpr = cfg.optString("dis", "");
            // When "di" is on, the "dis" value must pass CodecUtil.isValid, or configuration stops
            // here.
            if (evaluateDi && !CodecUtil.isValid(diExpr)) {
                return;
            }
            // Filters are separated by "&". A missing key gives a list holding one empty string.
            List filterList = Arrays.asList(cfg.optString("filter", "").split("&"));
            FullLinkLogManager.getInstance(SdkUtils.getAppContext())
                .configure(enabled, mobile, debugWrite, debugUpload, filterList);
            if (forcedUpload) {
                FullLinkLogManager.getInstance(SdkUtils.getAppContext()).forceUpload(forcedUpload);
            }
        } catch (Throwable e) {
        }
    }

    public static void registerLoggers() {
        try {
            loggers.put("overlay", new OverlayLogSink());
            loggers.put("normal", new NormalLogSink());
        } catch (Throwable th) {
        }
    }

    public static void logInfo(String logType, String msg) {
        log(1, "normal", tag, logType, msg);
    }

    public static void logOverlay(String logType, String msg) {
        log(1, "overlay", tag, logType, msg);
    }

    public static void logOverlayDebug(String logType, String msg) {
        log(0, "overlay", tag, logType, msg);
    }
}
