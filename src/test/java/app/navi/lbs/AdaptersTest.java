/*
 * Drives RouteGuideAdapter and TipAdapter directly with null parents and inspects the rows they
 * inflate. Text is read from TextViews, and images are identified by the drawable resource id that
 * Robolectric records when a drawable is created. Route guide groups are checked in their start,
 * road and end forms, plus one child step. Tip rows are checked for keyword highlighting, address
 * text and icon choice, including a recycled row that must drop the previous tip's content.
 */
package app.navi.lbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.navi.R;
import com.amap.api.navi.model.AMapNaviRouteGuideGroup;
import com.amap.api.navi.model.AMapNaviRouteGuideSegment;
import com.amap.api.navi.model.search.Tip;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The route guide and search tip lists show their rows. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Prefers an ImageView's drawable and falls back to the view's background. Rows that set their
     * icon either way can then be compared against one resource id.
     */
    private static int shown(View row, int id) {
        View view = row.findViewById(id);
        return view instanceof ImageView && ((ImageView) view).getDrawable() != null
                ? shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId()
                : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void routeGuideRowsShowEndsRoadsAndSteps() {
        // The first and last groups differ from the road only in their third argument, -1 and -2,
        // and the start and end assertions below rely on that. The road group carries 1234 and 3,
        // plus two steps.
        RouteGuideAdapter adapter = new RouteGuideAdapter(context, Arrays.asList(
                new AMapNaviRouteGuideGroup("我的位置", 0, -1, 0, Collections.emptyList()),
                new AMapNaviRouteGuideGroup("长安街", 1234, 3, 3, Arrays.asList(
                        new AMapNaviRouteGuideSegment(2, "左转"), new AMapNaviRouteGuideSegment(20, "直行"))),
                new AMapNaviRouteGuideGroup("天安门", 0, -2, 0, Collections.emptyList())));
        View start = adapter.getGroupView(0, false, null, null);
        // The start row is built from three separate TextViews, joined here with spaces, and its
        // detail line is hidden.
        assertEquals("起点 我的位置 出发", text(start, R.id.navi_sdk_tv_before) + " " + text(start, R.id.navi_sdk_tv_groupName)
                + " " + text(start, R.id.navi_sdk_tv_after));
        assertEquals(View.GONE, start.findViewById(R.id.navi_sdk_tv_groupDetail).getVisibility());
        assertEquals(R.drawable.amap_navi_action_start, shown(start, R.id.navi_sdk_iv_groupIcon));

        View road = adapter.getGroupView(1, true, null, null);
        // Worked example: 1234 appears as 1.2 in kilometres with one decimal, followed by the
        // light count 3.
        assertEquals("1.2公里 红绿灯3个", text(road, R.id.navi_sdk_tv_groupDetail));
        assertEquals(R.drawable.amap_navi_action3, shown(road, R.id.navi_sdk_iv_groupIcon));
        // Asked for as expanded, the road row shows the up arrow and hides its divider line.
        assertEquals(R.drawable.amap_navi_up, shown(road, R.id.navi_sdk_iv_action));
        assertEquals(View.GONE, road.findViewById(R.id.navi_sdk_line).getVisibility());

        View end = adapter.getGroupView(2, false, null, null);
        assertEquals("到达终点", text(end, R.id.navi_sdk_tv_before));
        assertEquals(View.GONE, end.findViewById(R.id.navi_sdk_tv_after).getVisibility());

        // Child 1 of group 1 is the second segment, built with 20 and "直行". Unlike the expanded
        // group row, it keeps its line visible.
        View step = adapter.getChildView(1, 1, true, null, null);
        assertEquals("直行", text(step, R.id.navi_sdk_tv_childDetail));
        assertEquals(R.drawable.amap_navi_action9, shown(step, R.id.navi_sdk_iv_childIcon));
        assertEquals(View.VISIBLE, step.findViewById(R.id.navi_sdk_line).getVisibility());
    }

    @Test
    public void tipRowsMarkTheKeywordAndPickTheirAddressAndIcon() {
        TipAdapter adapter = new TipAdapter(context);
        // The keyword is set before the tips, so the first getView already has something to
        // highlight.
        adapter.setKeyword("公园");
        adapter.setTips(Arrays.asList(new Tip("中山公园站", "西城区", "", "150500|150501"),
                new Tip("公园路", "东城区", "1号", "120000"), new Tip("天坛", "", "", "")));
        View row = adapter.getView(0, null, null);
        Spanned name = (Spanned) ((TextView) row.findViewById(R.id.navi_sdk_name)).getText();
        // In "中山公园站" the keyword "公园" occupies indices 2 and 3, so the single colour span runs
        // from 2 up to, but not including, 4.
        ForegroundColorSpan span = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.parseColor("#4B8CF1"), span.getForegroundColor());
        assertEquals(2, name.getSpanStart(span));
        assertEquals(4, name.getSpanEnd(span));
        // The first tip has a district but an empty address, so only the district is shown.
        assertEquals("西城区", text(row, R.id.navi_sdk_adress));
        // The first tip's type string selects the subway history icon; the second tip, with
        // "120000", gets the plain location icon.
        assertEquals(R.drawable.default_search_homepage_history_subway, shown(row, R.id.navi_sdk_image));

        // The recycled row gets the plain icon back, and district and address joined.
        adapter.getView(1, row, null);
        assertEquals("东城区1号", text(row, R.id.navi_sdk_adress));
        assertEquals(R.drawable.amap_navi_location, shown(row, R.id.navi_sdk_image));
        // A tip with neither district nor address leaves none of the previous one's.
        adapter.getView(2, row, null);
        // Both fields are empty, and the text is explicitly set to "" rather than left over from
        // the recycled row.
        assertEquals("", text(row, R.id.navi_sdk_adress));
    }
}
