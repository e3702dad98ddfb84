/*
 * Lines are kept in memory by addLine and written in append mode by flush. upload, started by
 * forceUpload or by uploadIfAllowed when the network allows, reads and posts the file on the
 * NaviTaskExecutor. All file reads and writes hold the manager's lock, so a flush and the trimming
 * after an upload never interleave. The post itself runs outside the lock, so logging continues
 * while it is under way. Every file step needs a context, and until one is set, flushes and
 * uploads do nothing.
 */
package com.amap.api.col.navi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amap.api.navi.core.network.b;
import com.amap.api.navi.core.network.d;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The full-link log: collects formatted log lines and, when flushed, appends them to
 * files/navi_log/navi.log. An upload posts the file through the navigation network layer and
 * empties it once the server has taken it.
 */
public final class FullLinkLogManager {
    /** Where the log is posted; the network layer sends it to its own address setting. */
    private static final String UPLOAD_URL = app.navi.lbs.ServerConfig.getServerUrl() + "/log/upload";
    /**
     * Made lazily under the class lock in getInstance.
     */
    private static FullLinkLogManager instance;
    private Context context;
    /**
     * Logging and file writing start on, and both kinds of upload start off until init or
     * configure changes them.
     */
    private boolean logEnabled = true;
    private boolean debugWrite = true;
    private boolean mobileUpload;
    private boolean debugUpload;
    private final List<String> lines = new ArrayList<>();

    private FullLinkLogManager() {
    }

    /** The one manager; the first non-null context is kept. */
    public static synchronized FullLinkLogManager getInstance(Context context) {
        if (instance == null) {
            instance = new FullLinkLogManager();
        }
        // Only fills a missing context, so a later getInstance never replaces it.
        if (instance.context == null && context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /** The context the log file is written under. */
    public void setContext(Context context) {
        // Keeps exactly the context given and replaces any earlier one, unlike getInstance and
        // init, which store the application context.
        this.context = context;
    }

    public void init(Context context, boolean logEnabled, boolean mobileUpload, boolean debugWrite, boolean debugUpload) {
        this.context = context.getApplicationContext();
        // The extra argument is passed as null; configure does not read it.
        configure(logEnabled, mobileUpload, debugWrite, debugUpload, null);
    }

    /** Sets whether lines are kept, whether a flush writes them and when they are uploaded. */
    public synchronized void configure(boolean logEnabled, boolean mobileUpload, boolean debugWrite, boolean debugUpload, Object extra) {
        this.logEnabled = logEnabled;
        this.debugWrite = debugWrite;
        this.mobileUpload = mobileUpload;
        this.debugUpload = debugUpload;
    }

    /** Forced upload of the file, whatever the network. */
    public void forceUpload(boolean forced) {
        // false does nothing.
        if (forced) {
            upload();
        }
    }

    /** Upload when the network allows it: Wi-Fi, or mobile data with mobile upload on. */
    public void uploadIfAllowed() {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // -1 stands for no network, or a network that is not connected, and matches neither branch
        // below.
        int type = info == null || !info.isConnected() ? -1 : info.getType();
        // debugUpload gates both cases; for example on mobile data with debugUpload on, an upload
        // needs mobileUpload too.
        if (debugUpload && (type == ConnectivityManager.TYPE_WIFI || mobileUpload && type == ConnectivityManager.TYPE_MOBILE)) {
            upload();
        }
    }

    /** Posts the log file in the background and removes what the server has taken. */
    private void upload() {
        // Without a context there is no file to post.
        if (context == null) {
            return;
        }
        File file = logFile(context);
        NaviTaskExecutor.getInstance().execute(new NaviTask() {
            @Override
            public void runTask() {
                try {
                    byte[] sent;
                    synchronized (FullLinkLogManager.this) {
                        // The read holds the lock so a flush cannot append halfway through it.
                        sent = read(file);
                    }
                    // A missing or empty file posts nothing.
                    if (sent.length == 0) {
                        return;
                    }
                    // If this call throws, the catch leaves the file untouched, so the same bytes
                    // go out on the next upload.
                    b.a(false, new d(UPLOAD_URL, sent, null, null));
                    synchronized (FullLinkLogManager.this) {
                        // The file is read again and its first sent.length bytes are dropped,
                        // keeping whatever a flush appended during the post: if 100 bytes were
                        // sent and the file now holds 130, the last 30 stay.
                        byte[] now = read(file);
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            out.write(now, sent.length, now.length - sent.length);
                        }
                    }
                } catch (IOException | NaviNetworkException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static byte[] read(File file) throws IOException {
        // A missing file reads as empty, not as an error.
        if (!file.exists()) {
            return new byte[0];
        }
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the file, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                data.write(buffer, 0, n);
            }
            return data.toByteArray();
        }
    }

    /** Keeps one line while logging is on. */
    public synchronized void addLine(String line) {
        // With logging off, lines are dropped at once rather than kept.
        if (logEnabled) {
            lines.add(line);
        }
    }

    /** Writes the kept lines to the log file (when debug writing is on) and forgets them. */
    public synchronized void flush() {
        // Without a context, the lines stay in memory for a later flush.
        if (lines.isEmpty() || context == null) {
            return;
        }
        // With debug writing off, the lines are discarded without reaching the file.
        if (debugWrite) {
            File file = logFile(context);
            // Creates navi_log under the app's files directory on first use.
            file.getParentFile().mkdirs();
            // true opens the file for appending, so earlier lines stay.
            try (FileOutputStream out = new FileOutputStream(file, true)) {
                for (String line : lines) {
                    out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Cleared even after a write error, so the lines that failed are lost.
        lines.clear();
    }

    public static File logFile(Context context) {
        // The same path every time for a given files directory, shared by flush and upload.
        return new File(new File(context.getFilesDir(), "navi_log"), "navi.log");
    }
}
