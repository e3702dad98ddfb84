/*
 * Checks FormatUtils text formatting and unit conversion, plus ViewUtils screen measures. It runs
 * on a Robolectric device configured as 360 by 640 dp at xhdpi, where one dp is two pixels.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {
    @Test
    public void formatsDistancesAndDurations() {
        // Below 1000 the metres are rounded to a whole number; from 1000 on the value is shown in
        // kilometres with one decimal, so 1950 becomes 2.0.
        assertEquals("999米", FormatUtils.formatDistance(999.4f));
        assertEquals("1.2公里", FormatUtils.formatDistance(1234f));
        // formatDistanceInto replaces the builder's old contents rather than appending to them.
        assertEquals("2.0公里", FormatUtils.formatDistanceInto(new StringBuilder("old"), 1950f).toString());
        // 125 seconds give 2 whole minutes; 3900 seconds give 1 hour and 5 minutes, written
        // without zero padding.
        assertEquals("2", FormatUtils.formatDuration(125));
        assertEquals("1:5", FormatUtils.formatDuration(3900));
        assertEquals("1.3", FormatUtils.formatKilometersOneDecimal(1250f));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void convertsUnitsAndMeasuresTheScreen() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(20, FormatUtils.dpToPx(context, 10f));
        assertEquals(10f, FormatUtils.pxToDp(context, 20f), 0f);
        // 360 dp at factor 2 is 720 px, and 640 dp gives the 1280 px height checked below.
        assertEquals(720, FormatUtils.getScreenWidth(context));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(1280, ViewUtils.getScreenHeight(activity));
        int content = ViewUtils.getContentHeight(activity);
        assertTrue(content > 0 && content <= 1280);
        // A null activity yields 0 instead of a failure.
        assertEquals(0, ViewUtils.getContentHeight(null));
    }
}
