/*
 * Checks NaviLogger's full-link log file and its upload. Tagged lines are written with their
 * module tag and thread id unless the "full_link_log_able" preference turns logging off. Uploads
 * post the file to a local HttpServer that b.baseUrl points at. They depend on the network type
 * and configure flags, and the file is emptied only after the server answers. The executor and
 * base URL are static, so both are reset after each test.
 */
package app.navi.lbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amap.api.col.navi.NaviTaskExecutor;
import com.amap.api.col.navi.FullLinkLogManager;
import com.amap.api.navi.core.network.b;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The full-link navigation log. */
@RunWith(RobolectricTestRunner.class)
public class NaviLoggerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Both settings are static and outlive the test, so they are cleared here to keep later
        // tests off the local server and off the inline executor.
        b.baseUrl = null;
        NaviTaskExecutor.getInstance().setExecutor(null);
    }

    private String read() throws Exception {
        File file = FullLinkLogManager.logFile(context);
        // A missing file reads as empty, so checking that a line is absent works even before
        // anything has been written.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    /**
     * init runs on every call, so a preference changed in between takes effect. flushLogs writes
     * the buffered line before the file is read.
     */
    private String logAndRead(String content) throws Exception {
        NaviLogger.init(context);
        NaviLogger.logWithTag("AMapNavi", content);
        NaviLogger.flushLogs();
        return read();
    }

    @Test
    public void taggedLinesReachTheLogFileUnlessLoggingIsOff() throws Exception {
        String log = logAndRead("action:calculate");
        // Worked example of the line layout: "[LM:AMapNavi]", then "[LT:" with the logging
        // thread's id, then the content.
        assertTrue(log.contains("[LM:AMapNavi][LT:" + Thread.currentThread().getId() + "]action:calculate"));

        NaviPrefs.putBoolean(context, "full_link_log_able", false);
        // With the preference false, the logged line must never reach the file.
        assertFalse(logAndRead("action:stopNavi").contains("action:stopNavi"));
    }

    @Test
    public void anUploadSendsTheFileAndEmptiesItOnlyWhenTheServerTookIt() throws Exception {
        // Running executor tasks inline makes flush and upload finish inside flushLogs, so the
        // checks after it need no waiting.
        NaviTaskExecutor.getInstance().setExecutor(Runnable::run);
        NaviLogger.init(context);
        NaviLogger.configure(true, false, true, true, true);
        // No base URL is set yet, so the line stays in the file.
        assertTrue(logAndRead("action:refused").contains("action:refused"));

        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Port 0 lets the system pick a free port. The handler records the request body and
        // answers 200 with -1, meaning no response body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                received.write(in.readAllBytes());
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        b.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // Not forced: mobile data without the mobile-upload flag keeps the file.
            NaviLogger.configure(true, false, true, true, false);
            NaviLogger.flushLogs();
            assertEquals(0, received.size());
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With Wi-Fi active, the next flush uploads the kept file, including the line logged
            // before the server existed.
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            NaviLogger.flushLogs();
            assertTrue(received.toString("UTF-8").contains("action:refused"));

            NaviLogger.configure(true, false, true, true, true);
            NaviLogger.logWithTag("AMapNavi", "action:sent");
            NaviLogger.flushLogs();
            // The server answered 200, so the file is emptied after the upload and reads back as
            // "".
            assertEquals("", read());
            assertTrue(received.toString("UTF-8").contains("action:sent"));
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }
}
