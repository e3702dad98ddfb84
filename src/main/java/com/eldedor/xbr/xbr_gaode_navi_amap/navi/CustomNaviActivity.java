/*
 * Navigation screen that reads its route and labels from the launching Intent and drives its own
 * widgets from SDK callbacks. onCreate lets the base class set up AMapNavi and binds the layout,
 * and configureNaviView hands the SDK lazy widget views, wires the buttons and fills startPoints
 * and endPoints from the pointsJson extra. When the SDK reports init success, onInitNaviSuccess
 * picks a strategy, sets car info and calculates the route, and onCalculateRouteSuccess then
 * starts navigation with a type chosen by the emulator extra. Progress callbacks update road
 * names, distances, speed and arrival time, and the exit flow returns the arrived flag to the
 * caller.
 */
package com.eldedor.xbr.xbr_gaode_navi_amap.navi;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.OverviewButtonView;
import com.amap.api.navi.view.TrafficButtonView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.google.gson.reflect.TypeToken;
import com.eldedor.xbr.xbr_gaode_navi_amap.R;

import java.util.Date;
import java.util.List;

import app.util.FormatUtils;
import app.util.NaviUtils;

import json.GsonHelper;

public class CustomNaviActivity extends BaseNaviActivity {
    /**
     * Set only by onArriveDestination and returned as the nav_complete extra when the user
     * confirms exit.
     */
    public boolean arrived = false;
    /**
     * Read from the Intent in configureNaviView and used to choose the startNavi type.
     */
    public boolean emulator = false;
    public LinearLayout subInfoViews;
    public TextView distanceInfoText;
    public TextView timerInfoText;
    public Button lockInfoButton;
    public Button exitButton;
    public LinearLayout exitButtonGroup;
    public LinearLayout speedView;
    public TextView speedTextView;
    public ImageView gpsStateView;
    public TrafficButtonView trafficButtonView;
    public OverviewButtonView overviewButtonView;
    public ZoomInIntersectionView zoomInIntersectionView;
    public DriveWayView driveWayView;
    public TrafficProgressBar trafficProgressBar;
    public NextTurnTipView nextTurnTipView;
    public TextView nextRoadDistanceText;
    public TextView nextRoadNameText;
    public TextView nextRoadDistanceUnit;
    public TextView navLoadNameText;
    public TextView titleText;
    public TextView subtitleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first: it creates navi and seeds the point lists that configureNaviView appends
        // to.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_navi);

        naviView = findViewById(R.id.custom_navi_view);
        // The navigation view takes the saved-state bundle; assigning naviView here gives the base
        // class's onResume, onPause and onDestroy their target.
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
        nextTurnTipView = findViewById(R.id.my_icon_next_turn_tip);
        nextRoadDistanceText = findViewById(R.id.text_next_road_distance);
        nextRoadDistanceUnit = findViewById(R.id.text_next_road_distance_unit);
        nextRoadNameText = findViewById(R.id.text_next_road_name);
        trafficProgressBar = findViewById(R.id.my_traffic_progress_bar);
        driveWayView = findViewById(R.id.my_drive_way_view);
        zoomInIntersectionView = findViewById(R.id.my_zoom_intersection_view);
        overviewButtonView = findViewById(R.id.nav_overview_button_view);
        trafficButtonView = findViewById(R.id.nav_traffic_button_view);
        navLoadNameText = findViewById(R.id.nav_load_name);
        speedView = findViewById(R.id.nav_speed_view);
        speedTextView = findViewById(R.id.nav_speed_text_view);
        gpsStateView = findViewById(R.id.gps_state_view);
        subInfoViews = findViewById(R.id.sub_info_views);
        distanceInfoText = findViewById(R.id.distance_info);
        timerInfoText = findViewById(R.id.timer_info);
        lockInfoButton = findViewById(R.id.lock_info_btn);
        exitButton = findViewById(R.id.exit_btn);
        exitButtonGroup = findViewById(R.id.exit_btn_group);
        titleText = findViewById(R.id.title);
        subtitleText = findViewById(R.id.subtitle);
        naviView.getMap().setMapType(4);
        // navi is null when getInstance failed in the base onCreate, hence the check.
        if (navi != null && navi.getNaviSetting() != null) {
            navi.getNaviSetting().setScreenAlwaysBright(true);
        }

        // Runs after every lookup above, because it wires listeners onto those views.
        configureNaviView();
    }

    @Override
    public void onGpsSignalWeak(boolean isWeak) {
        if (isWeak) {
            gpsStateView.setImageResource(R.drawable.gps_bad);
        } else {
            gpsStateView.setImageResource(R.drawable.gps_goods);
        }
    }

    public Rect getLeftWidgetRect() {
        RelativeLayout layout = findViewById(R.id.navi_sdk_autonavi_port_leftwidget);
        // A width spec of 0 is size 0 with UNSPECIFIED mode, so both dimensions are unconstrained
        // and the measured height is the widget's natural height before layout. The returned rect
        // spans the screen width, from that height down to 300dp converted to pixels.
        layout.measure(
                0,
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        int height = layout.getMeasuredHeight();
        return new Rect(0, height, FormatUtils.getScreenWidth(getApplicationContext()), FormatUtils.dpToPx(getApplicationContext(), 300f));
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult calcRouteResult) {
        super.onCalculateRouteSuccess(calcRouteResult);
        // Navigation starts as soon as a route comes back, type 2 when the emulator extra was true
        // and 1 otherwise.
        navi.startNavi(emulator ? 2 : 1);
    }

    public void configureNaviView() {
        // Hides the SDK's built-in overlay so the custom widgets bound in onCreate take its place.
        naviView.getViewOptions().setLayoutVisible(false);
        naviView.getViewOptions().setModeCrossDisplayShow(true);
        naviView.getViewOptions().setRealCrossDisplayShow(true);
        naviView.getViewOptions().setRouteListButtonShow(true);
        naviView.getViewOptions().setAutoLockCar(true);
        naviView.getViewOptions().setAutoChangeZoom(true);
        naviView.getViewOptions().setAfterRouteAutoGray(true);
        // The first cross rect is fixed pixel bounds; the second is measured from the left widget
        // at this point.
        naviView.getViewOptions().setCrossLocation(new Rect(0, 30, 260, 300), getLeftWidgetRect());
        naviView.getViewOptions().setPointToCenter(0.5, 0.65);

        // Lazy views are handed to the SDK, which fills them itself; this activity never writes to
        // them.
        naviView.setLazyNextTurnTipView(nextTurnTipView);
        naviView.setLazyTrafficProgressBarView(trafficProgressBar);
        naviView.setLazyDriveWayView(driveWayView);
        naviView.setLazyZoomInIntersectionView(zoomInIntersectionView);
        naviView.setLazyOverviewButtonView(overviewButtonView);
        naviView.setLazyTrafficButtonView(trafficButtonView);
        lockInfoButton.setOnClickListener(this::onLockInfoClick);
        exitButton.setOnClickListener(this::onExitButtonClick);
        exitButtonGroup.findViewById(R.id.qx_exit_btn).setOnClickListener(this::onCancelExitClick);
        exitButtonGroup.findViewById(R.id.sure_exit_btn).setOnClickListener(this::onSureExitClick);

        // pointsJson is parsed by GsonHelper into Double arrays and converted by
        // NaviUtils.toNaviLatLngs.
        String json = getIntent().getStringExtra("pointsJson");
        List<Double[]> ps = GsonHelper.fromJson(json, new TypeToken<List<Double[]>>() {
        });
        List<NaviLatLng> points = NaviUtils.toNaviLatLngs(ps);
        // With two or more points the first is appended as origin and the last as destination, and
        // points in between go unused; for example three points give origin p0 and destination p2.
        // With fewer than two the lists hold only the base defaults.
        if (points.size() >= 2) {
            startPoints.add(points.get(0));
            endPoints.add(points.get(points.size() - 1));
        }
        String title = getIntent().getStringExtra("title");
        // A missing title hides its view.
        if (title == null) {
            titleText.setVisibility(View.GONE);
        }
        titleText.setText(title);
        String subtitle = getIntent().getStringExtra("subtext");
        // Without a subtitle its view is hidden, and the distance and timer lines shrink to 16 and
        // 14 sp.
        if (subtitle == null) {
            subtitleText.setVisibility(View.GONE);
            distanceInfoText.setTextSize(16f);
            timerInfoText.setTextSize(14f);
        }
        subtitleText.setText(subtitle);
        // Read here, before any route result, for use in onCalculateRouteSuccess.
        emulator = getIntent().getBooleanExtra("emulator", false);
    }

    private void onCancelExitClick(View view) {
        // Closes the confirmation and brings back the exit and lock buttons, but leaves the info
        // panel hidden until show mode 1 is reported.
        exitButtonGroup.setVisibility(View.INVISIBLE);
        exitButton.setVisibility(View.VISIBLE);
        subInfoViews.setVisibility(View.INVISIBLE);
        lockInfoButton.setVisibility(View.VISIBLE);
    }

    private void onSureExitClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("nav_complete", arrived);
        // The fixed result code plus the arrived flag let the caller tell completion from early
        // exit.
        setResult(10011949, intent);
        finish();
    }

    private void onExitButtonClick(View view) {
        // Shows the confirm/cancel group in place of the exit button and switches to show mode 3,
        // also hiding the info panel and lock button.
        exitButtonGroup.setVisibility(View.VISIBLE);
        exitButton.setVisibility(View.INVISIBLE);
        naviView.setShowMode(3);
        subInfoViews.setVisibility(View.INVISIBLE);
        lockInfoButton.setVisibility(View.INVISIBLE);
    }

    private void onLockInfoClick(View view) {
        // Mode 1 is the one onNaviViewShowMode answers by restoring the info panel, speed and exit
        // button.
        naviView.setShowMode(1);
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // A strategy of -1, the default when the extra is absent, falls back to strategyConvert
        // with only its first flag set.
        int strategy = getIntent().getIntExtra("strategy", -1);
        if (strategy == -1) {
            try {
                strategy = navi.strategyConvert(true, false, false, false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AMapCarInfo amapCarInfo = new AMapCarInfo();
        // The user's plate, if the caller gives one, so plate restrictions are the user's own.
        amapCarInfo.setCarNumber(getIntent().getStringExtra("carNumber"));
        navi.setCarInfo(amapCarInfo);
        // Uses the point lists filled during onCreate; the outcome arrives in
        // onCalculateRouteSuccess or onCalculateRouteFailure.
        navi.calculateDriveRoute(startPoints, endPoints, wayPoints, strategy);
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapLocation) {
        // The cast truncates, so a speed of 42.8 shows as 42.
        int speed = (int) aMapLocation.getSpeed();
        speedTextView.setText(String.valueOf(speed));
    }

    @Override
    public void onArriveDestination() {
        arrived = true;
        distanceInfoText.setText("已到达目的地");
        timerInfoText.setText("您已成功抵达目的地");
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never closes the screen directly; it opens the same exit
        // confirmation as the exit button.
        exitButtonGroup.setVisibility(View.VISIBLE);
        exitButton.setVisibility(View.INVISIBLE);
        naviView.setShowMode(3);
        subInfoViews.setVisibility(View.INVISIBLE);
        lockInfoButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        navLoadNameText.setText(naviInfo.getCurrentRoadName());
        nextRoadNameText.setText(naviInfo.getNextRoadName());
        // The formatted distance is split on its comma into number and unit, so the text must
        // contain a comma or index 1 fails.
        String distanceText = NaviUtils.formatNaviDistance(naviInfo.getCurStepRetainDistance());
        nextRoadDistanceText.setText(distanceText.split(",")[0]);
        nextRoadDistanceUnit.setText(distanceText.split(",")[1]);
        // The info line joins the remaining route distance and the remaining time.
        SpannableString remainingDistanceSpan = NaviUtils.remainingDistanceSpan(naviInfo.getPathRetainDistance());
        SpannableStringBuilder timeSpans = NaviUtils.formatDurationSpans(naviInfo.getPathRetainTime());
        distanceInfoText.setText(new SpannableStringBuilder().append(remainingDistanceSpan).append(", ").append(timeSpans));
        // Arrival time is the current Date plus the remaining path time, formatted as relative
        // time and placed into the arrival template.
        timerInfoText.setText(String.format("预计%s到达", NaviUtils.formatRelativeTime(NaviUtils.addSeconds(new Date(), naviInfo.getPathRetainTime()))));
    }

    @Override
    public void onNaviViewShowMode(int showMode) {
        // Only modes 1 and 3 change widgets; any other mode leaves visibility as it was.
        if (showMode == 1) {
            subInfoViews.setVisibility(View.VISIBLE);
            lockInfoButton.setVisibility(View.INVISIBLE);
            speedView.setVisibility(View.VISIBLE);
            exitButtonGroup.setVisibility(View.INVISIBLE);
            exitButton.setVisibility(View.VISIBLE);
        } else if (showMode == 3) {
            subInfoViews.setVisibility(View.INVISIBLE);
            lockInfoButton.setVisibility(View.VISIBLE);
            speedView.setVisibility(View.INVISIBLE);
        }
    }
}
