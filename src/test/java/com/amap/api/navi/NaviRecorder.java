/*
 * Collects the navigation SDK's callbacks into lists that a test can assert on, and steps the
 * Robolectric loopers that carry those callbacks. start() makes the SDK's task executor run tasks
 * inline, takes the process-wide AMapNavi instance and registers the recorder as both navi and
 * aimless listener. It then advances the main looper so the init report arrives. stop() tears that
 * shared state down and must follow every test that used it. Queued reports only reach the lists
 * through drain() or seconds(), because they pass from the main looper to the core adapter's
 * thread and back again.
 */
package com.amap.api.navi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.col.navi.NaviTaskExecutor;
import com.amap.api.col.navi.NaviEngine;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.navi.lbs.TtsNaviPlayer;

import org.robolectric.RuntimeEnvironment;

/**
 * Test support: records what the navigation SDK reports, and drives its threads (the core
 * observer's looper, the main looper) from the test.
 */
public class NaviRecorder extends SimpleNaviListener implements AimlessModeListener {
    /**
     * A readable log of callbacks in arrival order, such as "init", "route <calc type>", "fail
     * <code>" or "arrive", which tests can compare as strings.
     */
    public final List<String> events = new ArrayList<>();
    public final List<AMapCalcRouteResult> results = new ArrayList<>();
    public final List<AMapNaviLocation> locations = new ArrayList<>();
    public final List<NaviInfo> infos = new ArrayList<>();
    public final List<AimLessModeStat> stats = new ArrayList<>();
    /**
     * Set by start(), or assigned by a test to a screen's own instance. wrapper(), engine() and
     * drain() dereference it, so it must be set before they are called.
     */
    public AMapNavi navi;

    /** The SDK with this recorder listening, tasks run in line, init reported. */
    public static NaviRecorder start() throws Exception {
        // Runnable::run executes SDK tasks on the caller's thread, so their work finishes inside
        // the calling step rather than on another executor.
        NaviTaskExecutor.getInstance().setExecutor(Runnable::run);
        NaviRecorder recorder = new NaviRecorder();
        recorder.navi = AMapNavi.getInstance(RuntimeEnvironment.getApplication());
        recorder.navi.addAMapNaviListener(recorder);
        recorder.navi.addAimlessModeListener(recorder);
        // Advances the main looper's clock by 200 ms so the pending init report is delivered
        // before the caller gets the recorder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return recorder;
    }

    /** Undoes start() and the SDK's process-wide state. */
    public static void stop() {
        AMapNavi.destroy();
        NaviTaskExecutor.getInstance().setExecutor(null);
        // The player's static instance is cleared so the next test's SDK does not reuse this one.
        TtsNaviPlayer.instance = null;
    }

    public app.navi.lbs.NaviWrapper wrapper() {
        return navi.wrapper;
    }

    public NaviEngine engine() {
        return navi.wrapper.naviCore;
    }

    /** Delivers what the core reported: main-thread work, the observer's thread, the main thread. */
    public void drain() {
        // The first main pass runs work queued for the core. The adapter's HandlerThread then
        // turns that work into listener calls posted back to the main looper, which is why a
        // second main pass follows; skipping either pass leaves callbacks undelivered.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(engine().naviAdapter.handlerThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the emulator run for the given seconds, one tick at a time. */
    public void seconds(int seconds) {
        // Each iteration advances the main clock one second and then drains, so every emulator
        // tick and its follow-up callbacks land before the next tick; seconds(3) gives three
        // ticks.
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            drain();
        }
    }

    public AMapCalcRouteResult lastResult() {
        // With no result yet the index is -1, so this throws IndexOutOfBoundsException.
        return results.get(results.size() - 1);
    }

    @Override
    public void onInitNaviSuccess() {
        events.add("init");
    }

    @Override
    public void onStartNavi(int type) {
        events.add("start " + type);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        results.add(result);
        events.add("route " + result.getCalcRouteType());
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        // Failures are added to results as well, so lastResult() gives the latest outcome of
        // either kind, and the event prefix tells the two apart.
        results.add(result);
        events.add("fail " + result.getErrorCode());
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        locations.add(location);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        infos.add(naviInfo);
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        events.add("text " + type + " " + text);
    }

    @Override
    public void onArrivedWayPoint(int wayId) {
        events.add("way " + wayId);
    }

    @Override
    public void onArriveDestination() {
        events.add("arrive");
    }

    @Override
    public void onEndEmulatorNavi() {
        events.add("end emulator");
    }

    @Override
    public void onReCalculateRouteForYaw() {
        events.add("yaw");
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
        stats.add(stat);
    }

    /**
     * Traffic-facility, camera and congestion reports are accepted but not recorded.
     */
    @Override
    public void onUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    @Override
    public void onUpdateAimlessModeElecCameraInfo(AMapNaviTrafficFacilityInfo[] infos) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo congestionInfo) {
    }
}
