package app.navi.lbs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.amap.api.col.navi.o00O0000_2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-link navigation log. */
@RunWith(RobolectricTestRunner.class)
public class NaviLoggerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String logAndRead(String content) throws Exception {
        NaviLogger.init(context);
        NaviLogger.logWithTag("AMapNavi", content);
        NaviLogger.flushLogs();
        File file = o00O0000_2.logFile(context);
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void taggedLinesReachTheLogFileUnlessLoggingIsOff() throws Exception {
        String log = logAndRead("action:calculate");
        assertTrue(log.contains("[LM:AMapNavi][LT:" + Thread.currentThread().getId() + "]action:calculate"));

        NaviPrefs.putBoolean(context, "full_link_log_able", false);
        assertFalse(logAndRead("action:stopNavi").contains("action:stopNavi"));
    }
}
