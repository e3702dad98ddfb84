/*
 * Checks that the values given to OfflineConfig reach the locator of the session that scheduled
 * initialization builds. The SDK's task executor is swapped for a direct one for each test, so the
 * scheduled work is finished before scheduleInit returns. A second initialization with a key
 * callback must update the same session and keep its request wrapper. The test ends by checking
 * the batch-size fallback.
 */
package app.navi.lbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.amap.api.col.navi.NaviTaskExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The offline locator is set up on the SDK's executor from OfflineConfig's values. */
@RunWith(RobolectricTestRunner.class)
public class OfflineConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runnable::run executes each posted task inline on the test thread. tearDown passes null
        // to undo this for later tests.
        NaviTaskExecutor.getInstance().setExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        NaviTaskExecutor.getInstance().setExecutor(null);
    }

    @Test
    public void theLocatorTakesTheConfiguredSizesAndTheKeyTheCallbackGives() {
        OfflineConfig.setFullConfig(500, true, 100, 2);
        OfflineConfig.scheduleInit(context);
        // The same session object is checked again after the second scheduleInit. The new key "k1"
        // must therefore land on this object, and its requestWrapper must be the identical
        // instance.
        SessionConfig session = (SessionConfig) OfflineConfig.getSessionRef().get();
        assertEquals("fKey", session.locator.key);
        assertEquals(14400000, session.locator.ttl);
        assertTrue(session.locator.options.enabled);
        assertEquals(20 * 1024, session.locator.options.dataSize);
        // The batch and extra arguments, 100 and 2, come back multiplied by 1024.
        assertEquals(100 * 1024, session.locator.options.batchSize);
        assertEquals(2 * 1024, session.locator.options.extraSize);
        ApiRequestWrapper requestWrapper = session.requestWrapper;

        OfflineConfig.scheduleInitWithCallback(() -> "k1", context);
        OfflineConfig.scheduleInit(context);
        assertEquals("k1", session.locator.key);
        assertSame(requestWrapper, session.requestWrapper);

        // A batch size out of range falls back to 20; the threshold never drops.
        OfflineConfig.setFullConfig(500, true, 5, 0);
        assertEquals(20, OfflineConfig.batchSize);
        assertEquals(20, OfflineConfig.getThreshold());
    }
}
