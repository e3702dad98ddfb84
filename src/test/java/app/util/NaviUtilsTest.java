/*
 * Checks NaviUtils formatting of distances, durations and clock times for the navigation screen,
 * and its map geometry helpers. Distance text comes back as "number,unit" with a comma separator,
 * and spans colour only the numbers. Relative times are built from a local helper that shifts
 * today by whole days and sets the hour and minute. The geometry checks cover great circle
 * distance, bearings, interpolation along a segment and a pixel projection based on a 256 px world
 * at level 0.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.amap.mapcore.IPoint;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NaviUtilsTest {
    /**
     * Seconds and milliseconds stay at the current time's values, which does not change
     * minute-level labels.
     */
    private static java.util.Date today(int daysLater, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, daysLater);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTime();
    }

    @Test
    public void distancesDurationsAndTimesAreFormattedForTheScreen() {
        // Up to 999 the value stays in whole metres; kilometres get two decimals below 10 km, one
        // below 100 km and none above, so 12345 becomes 12.3.
        assertEquals(Arrays.asList("0,米", "56,米", "1.23,公里", "12.3,公里", "123,公里"), Arrays.asList(
                NaviUtils.formatDistanceText(0), NaviUtils.formatDistanceText(56), NaviUtils.formatDistanceText(1234),
                NaviUtils.formatDistanceText(12345), NaviUtils.formatDistanceText(123456)));
        // A short distance such as 19 m becomes the "now" text with a blank unit, while 150 m
        // keeps the normal form.
        assertEquals("现在, ", NaviUtils.formatNaviDistance(19));
        assertEquals("150,米", NaviUtils.formatNaviDistance(150));

        SpannableString left = NaviUtils.remainingDistanceSpan(1234);
        assertEquals("剩余1.23公里", left.toString());
        ForegroundColorSpan number = left.getSpans(0, left.length(), ForegroundColorSpan.class)[0];
        // The coloured span covers only the number: index 2 to 6 is "1.23", after the
        // two-character prefix.
        assertEquals(2, left.getSpanStart(number));
        assertEquals(6, left.getSpanEnd(number));

        // Seconds: 1 day, 1 hour, 1 minute and 1 second; the seconds are left out.
        assertEquals("1天1小时1分钟", NaviUtils.formatDurationSpans(90061).toString());
        SpannableStringBuilder hours = NaviUtils.formatDurationSpans(3900);
        assertEquals("1小时5分钟", hours.toString());
        // Two coloured spans, one for the hour value and one for the minute value.
        assertEquals(2, hours.getSpans(0, hours.length(), ForegroundColorSpan.class).length);

        // On today's date the prefix follows the hour of day; the other days get a tomorrow or
        // yesterday prefix.
        assertEquals("凌晨 03:00", NaviUtils.formatRelativeTime(today(0, 3, 0)));
        // addSeconds moves 14:00 by 1800 s to 14:30.
        assertEquals("下午 14:30", NaviUtils.formatRelativeTime(NaviUtils.addSeconds(today(0, 14, 0), 1800)));
        assertEquals("明天 09:05", NaviUtils.formatRelativeTime(today(1, 9, 5)));
        assertEquals("昨天 22:00", NaviUtils.formatRelativeTime(today(-1, 22, 0)));
        // 1 is Sunday, as in Calendar's numbering, and 0 gives Saturday.
        assertEquals("周日", NaviUtils.weekdayName(1));
        assertEquals("周六", NaviUtils.weekdayName(0));
    }

    @Test
    public void geometryFollowsTheMapProjection() {
        NaviLatLng origin = new NaviLatLng(0, 0);
        // 0.01 degrees of a great circle: 1111.95 m.
        assertEquals(1111.95f, NaviUtils.calcDistance(new NaviLatLng(39.90, 116.40), new NaviLatLng(39.91, 116.40)), 0.01f);
        // Bearings are degrees clockwise from north: due east is 90, north 0, south 180.
        assertEquals(90f, NaviUtils.calcBearing(origin, new NaviLatLng(0, 1)), 0.01f);
        assertEquals(0f, NaviUtils.calcBearing(origin, new NaviLatLng(1, 0)), 0.01f);
        assertEquals(180f, NaviUtils.calcBearing(origin, new NaviLatLng(-1, 0)), 0.01f);

        // Moving half the segment's length along the equator from longitude 0 to 1 lands on 0.5.
        NaviLatLng half = NaviUtils.interpolate(origin, new NaviLatLng(0, 1), NaviUtils.calcDistance(origin, new NaviLatLng(0, 1)) / 2);
        assertEquals(0.5, half.getLongitude(), 1e-6);

        // At level 0 the world is 256 px square, so latitude and longitude 0 map to its centre,
        // 128,128.
        IPoint center = NaviUtils.latLonToPixels(0, 0, 0);
        assertEquals(Arrays.asList(128, 128), Arrays.asList(center.x, center.y));
        // Latitude 90 and longitude -200 lie outside the projection's range and end up at the
        // top-left corner.
        IPoint corner = NaviUtils.latLonToPixels(90, -200, 1);
        assertEquals(Arrays.asList(0, 0), Arrays.asList(corner.x, corner.y));
        // At level 20 a pixel is 0.15 m: y is 101721335.91 rounded.
        assertEquals(101721336, NaviUtils.latLonToPixels(39.9, 116.4, 20).y);

        // An entry without two values is dropped, each pair is read as latitude then longitude,
        // and a null list gives an empty result.
        List<NaviLatLng> points = NaviUtils.toNaviLatLngs(Arrays.asList(new Double[]{39.9, 116.4}, new Double[]{1.0}));
        assertEquals(1, points.size());
        assertEquals(116.4, points.get(0).getLongitude(), 0);
        assertEquals(0, NaviUtils.toNaviLatLngs(null).size());
    }
}
