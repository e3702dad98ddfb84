package com.amap.api.col.navi;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The full-link log: collects formatted log lines and, when flushed, appends them to
 * files/navi_log/navi.log. Uploading the file needs the log server, which this build does not
 * reach, so the upload steps keep the file as it is.
 */
public final class o00O0000_2 {
    private static o00O0000_2 instance;
    private Context context;
    private boolean logEnabled = true;
    private boolean debugWrite = true;
    private final List<String> lines = new ArrayList<>();

    private o00O0000_2() {
    }

    /** The one manager; the first non-null context is kept. */
    public static synchronized o00O0000_2 OooO0OO(Context context) {
        if (instance == null) {
            instance = new o00O0000_2();
        }
        if (instance.context == null && context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /** The context the log file is written under. */
    public void OooO0oO(Context context) {
        this.context = context;
    }

    public void OooO0oo(Context context, boolean logEnabled, boolean mobileUpload, boolean debugWrite, boolean debugUpload) {
        this.context = context.getApplicationContext();
        OooOO0o(logEnabled, mobileUpload, debugWrite, debugUpload, null);
    }

    /** Sets whether lines are kept and whether a flush writes them; the upload flags need the server. */
    public synchronized void OooOO0o(boolean logEnabled, boolean mobileUpload, boolean debugWrite, boolean debugUpload, Object extra) {
        this.logEnabled = logEnabled;
        this.debugWrite = debugWrite;
    }

    /** Forced upload of the file (no log server here). */
    public void OooOO0O(boolean forced) {
    }

    /** Upload when the network allows it (no log server here). */
    public void OooOOOO() {
    }

    /** Keeps one line while logging is on. */
    public synchronized void OooOO0(String line) {
        if (logEnabled) {
            lines.add(line);
        }
    }

    /** Writes the kept lines to the log file (when debug writing is on) and forgets them. */
    public synchronized void OooO0o0() {
        if (lines.isEmpty() || context == null) {
            return;
        }
        if (debugWrite) {
            File file = logFile(context);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file, true)) {
                for (String line : lines) {
                    out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        lines.clear();
    }

    public static File logFile(Context context) {
        return new File(new File(context.getFilesDir(), "navi_log"), "navi.log");
    }
}
