/*
 * A LogSink that forwards every line, prefixed with its kind and level, to the full-link log
 * manager of the application context. Subclasses pick another kind through the protected
 * constructor.
 */
package app.navi.lbs;

import com.amap.api.col.navi.LogSink;
import com.amap.api.col.navi.FullLinkLogManager;

/**
 * The link log's "normal" sink: its lines go to the full-link log, which a flush writes out.
 */
public class NormalLogSink implements LogSink {
    public final String kind;

    public NormalLogSink() {
        this("normal");
    }

    protected NormalLogSink(String kind) {
        this.kind = kind;
    }

    @Override
    public void flush() {
        FullLinkLogManager.getInstance(SdkUtils.getAppContext()).flush();
    }

    @Override
    public void log(int logLevel, String logContent, String logText) {
        // Example: kind "normal", level 3, content "x" and text "y" become "[normal][3]x y".
        FullLinkLogManager.getInstance(SdkUtils.getAppContext()).addLine("[" + kind + "][" + logLevel + "]" + logContent + " " + logText);
    }
}
