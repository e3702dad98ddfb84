/*
 * Checks how OpenIdLogger formats lines and that calls through LogUtil reach the log only while
 * debug is on. ShadowLog collects everything written under TAG, so the test reads the messages
 * back in order.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import common.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OpenIdLoggerTest {
    @Test
    public void sdkLinesAreWrittenOnlyWhileDebugIsOn() {
        assertEquals("[m] a:1,b", OpenIdLogger.constructLogLine("m", "a", 1, "b"));
        // A null method name prints as "-" and a null first argument as nothing, giving "[-] :5".
        assertEquals("[-] :5", OpenIdLogger.constructLogLine(null, null, 5));
        assertEquals("", OpenIdLogger.constructLogLine(null, (Object[]) null));

        OpenIdLogger.setDebug(false);
        LogUtil.log("mspl", "load_create_tid");
        OpenIdLogger.setDebug(true);
        LogUtil.log("mspl", "reset_tid");
        LogUtil.logError(new IllegalStateException("broken"));
        OpenIdLogger.setDebug(false);

        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(OpenIdLogger.TAG)) {
            lines.add(item.msg);
        }
        // setDebug logs its own change even when turning debug off, but the load_create_tid line
        // written while off never appears.
        assertEquals("[setDebug:false, setDebug:true, [mspl] reset_tid]", lines.subList(0, 3).toString());
        assertTrue(lines.get(3).startsWith("[error] java.lang.IllegalStateException: broken"));
    }
}
