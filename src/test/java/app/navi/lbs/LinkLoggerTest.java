/*
 * Switches LinkLogger on, off and on again with JSON configs between logged lines, then flushes
 * and reads the file that FullLinkLogManager names for the context. A line should reach that file
 * only if it was logged while "able" was on.
 */
package app.navi.lbs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.amap.api.col.navi.FullLinkLogManager;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The link log of map overlays and other events. */
@RunWith(RobolectricTestRunner.class)
public class LinkLoggerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void linesReachTheirSinkOnlyWhileTheConfigTurnsItOn() throws Exception {
        ViewInflater.setContext(context);
        LinkLogger.init(context);
        // "debugwrite" is set alongside "able", so the logged lines go to the file that is read
        // below.
        LinkLogger.applyConfig(new JSONObject().put("able", "1").put("debugwrite", "1"));
        LinkLogger.logMarker("add", "car", new MarkerOptions().position(new LatLng(39.9, 116.4)));
        LinkLogger.applyConfig(new JSONObject().put("able", "0"));
        // Logged while "able" is "0", so this line must never reach the file.
        LinkLogger.logInfo("off", "skipped");
        // Logging is switched on again before flush, with "able" given as "true" instead of "1".
        LinkLogger.applyConfig(new JSONObject().put("able", "true").put("debugwrite", "1"));
        LinkLogger.flush();

        File file = FullLinkLogManager.logFile(context);
        String log = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The whole log is passed as the assertion message, so a failure shows what was written.
        // The marker line must carry the "[overlay][1]" prefix and the action and name run
        // together as "addcar".
        assertTrue(log, log.contains("[overlay][1]") && log.contains("addcar"));
        assertFalse(log.contains("skipped"));
    }
}
