/*
 * Checks UpdateUtil's popup and tip throttling, which keeps its counters in SPUtil preferences
 * once setUp has called UpgradeManager.init. The first test seeds yesterday's date with a full
 * count and shows that the count starts over today. The second test takes one version through
 * notice types 1, 2 and 3 with recordTipsRequest and isTipsIgnoredByCache, then shows that another
 * version string is not throttled.
 */
package app.upgrade.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.upgrade2345.commonlib.utils.SPUtil;
import com.upgrade2345.upgradecore.manager.UpgradeManager;

import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateUtilTest {
    @Before
    public void setUp() {
        UpgradeManager.init(RuntimeEnvironment.getApplication(), "key", "gf_default", false);
    }

    @Test
    public void dailyPopupLimitStartsAgainOnANewDay() {
        // Yesterday used up its three popups.
        SPUtil.setValue("UPDATE_POPUP_DATE", new SimpleDateFormat("dd/MM/yyyy").format(System.currentTimeMillis() - 86400000L));
        // With a stale date this stored count of 3 does not count against today; the loop allows
        // three more popups before the limit is reached.
        SPUtil.setValue("UPDATE_TADAY_OPEN_TIMES", 3);
        for (int shown = 0; shown < 3; shown++) {
            assertFalse(UpdateUtil.isOpenTimesExceeded(3));
            UpdateUtil.incrementTodayOpenTimes();
        }
        assertTrue(UpdateUtil.isOpenTimesExceeded(3));
        // A limit of 0 reports not exceeded even after three popups today, so 0 acts as no limit.
        assertFalse(UpdateUtil.isOpenTimesExceeded(0));
    }

    @Test
    public void tipRulesFollowTheNoticeTypeAndStartOverForANewVersion() {
        // Type 1: after a shown tip, the next two checks are skipped.
        assertFalse(UpdateUtil.isTipsIgnoredByCache("1.1", 1, 2));
        // Recording a type 1 request starts the skip count; with 2 as the last argument, the two
        // following checks are ignored and the third passes.
        UpdateUtil.recordTipsRequest("1.1", 1);
        assertTrue(UpdateUtil.isTipsIgnoredByCache("1.1", 1, 2));
        assertTrue(UpdateUtil.isTipsIgnoredByCache("1.1", 1, 2));
        assertFalse(UpdateUtil.isTipsIgnoredByCache("1.1", 1, 2));
        // Type 2: no tip within the given days of the last one.
        UpdateUtil.recordTipsRequest("1.1", 2);
        assertTrue(UpdateUtil.isTipsIgnoredByCache("1.1", 2, 1));
        // Type 3: the tip stops once it has been shown the given number of times.
        UpdateUtil.recordTipsRequest("1.1", 3);
        // One shown type 3 tip is below the limit of 2; the second record reaches it.
        assertFalse(UpdateUtil.isTipsIgnoredByCache("1.1", 3, 2));
        UpdateUtil.recordTipsRequest("1.1", 3);
        assertTrue(UpdateUtil.isTipsIgnoredByCache("1.1", 3, 2));
        // A new version forgets all of it.
        assertFalse(UpdateUtil.isTipsIgnoredByCache("1.2", 3, 2));
    }
}
