/*
 * Base screen for driving navigation on the AMap navigation SDK. onCreate takes the shared
 * AMapNavi instance, registers this activity as its navigation and parallel-road listener, turns
 * on traffic updates, built-in voice and a simulated speed, and seeds startPoints and endPoints
 * with default coordinates. Most SDK callbacks are left empty for subclasses to override. A failed
 * route shows a blocking dialog that finishes the activity, a cancel finishes it, and
 * parallel-road changes raise toasts. The lifecycle methods forward to naviView, which this class
 * never assigns, so a subclass must set it during its own onCreate.
 */
package com.eldedor.xbr.xbr_gaode_navi_amap.navi;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class BaseNaviActivity extends Activity implements AMapNaviListener, AMapNaviViewListener, ParallelRoadListener {
    /**
     * Shared navigator from AMapNavi.getInstance; stays null when that call throws in onCreate.
     */
    public AMapNavi navi;
    /**
     * Assigned only by subclasses; onResume, onPause and onDestroy dereference it without a null
     * check.
     */
    public AMapNaviView naviView;

    /**
     * Default origin added to startPoints in onCreate; the list keeps that object, so reassigning
     * this field later does not change the route.
     */
    public NaviLatLng startPoint = new NaviLatLng(39.917337, 116.397056);

    public NaviLatLng endPoint = new NaviLatLng(39.993266, 116.473193);

    /**
     * Final lists handed to route calculation as origins and destinations; subclasses append to
     * them rather than replace them.
     */
    public final List<NaviLatLng> startPoints = new ArrayList<>();
    public final List<NaviLatLng> endPoints = new ArrayList<>();
    /**
     * Empty unless a subclass fills it before the route is calculated.
     */
    public List<NaviLatLng> wayPoints = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getInstance declares AMapException; on failure the trace is printed, navi stays null and
        // the default points are never added, because the adds sit inside the try.
        try {
            navi = AMapNavi.getInstance(getApplicationContext());
            navi.addAMapNaviListener(this);
            navi.addParallelRoadListener(this);
            navi.getNaviSetting();
            navi.setTrafficInfoUpdateEnabled(true);
            navi.setUseInnerVoice(true, true);
            // Speed used when navigation runs in simulated mode.
            navi.setEmulatorNaviSpeed(75);
            startPoints.add(startPoint);
            endPoints.add(endPoint);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is released first, then navigation is stopped and the AMapNavi singleton
        // destroyed.
        naviView.onDestroy();
        // navi is null only when getInstance failed in onCreate, leaving nothing to stop or
        // destroy.
        if (navi != null) {
            navi.stopNavi();
            AMapNavi.destroy();
        }
    }

    @Override
    public void onInitNaviFailure() {
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onGetNavigationText(int type, String text) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult routeResult) {
        // Logs the SDK error code and description as a framed block before telling the user.
        Log.e("dm", "--------------------------------------------");
        Log.i("dm", "路线计算失败：错误码=" + routeResult.getErrorCode() + ",Error Message= " + routeResult.getErrorDescription());
        Log.i("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        Log.e("dm", "--------------------------------------------");
        // The dialog ignores back and outside touches, so its single button is the only way out,
        // and that button finishes the activity.
        new CustomAlertDialog.Builder(this)
                .setTitle("导航失败")
                .setMessage(routeResult.getErrorDescription())
                .setPositiveButton("确定", this::dismissDialogAndFinish)
                .show();
    }

    /**
     * Receives the dialog from CustomAlertDialog's button handler; dismissing before finish keeps
     * the dialog window from outliving the activity.
     */
    private void dismissDialogAndFinish(Dialog dialog) {
        dialog.dismiss();
        finish();
    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviCancel() {
        // A cancel reported by the SDK simply closes the screen.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int isLock) {

    }

    @Override
    public void onNaviTurnClick() {

    }



    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean isLock) {

    }

    @Override
    public void onNaviViewLoaded() {
        // Logs a reminder that setting a map-loaded listener on AMapNaviView.getMap() would
        // override the SDK's own route drawing.
        Log.d("wlx", "导航页面加载成功");
        Log.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }

    @Override
    public void onMapTypeChanged(int mapTypeIndex) {

    }

    @Override
    public void onNaviViewShowMode(int showMode) {

    }
    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult calcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData routeNotifyData) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void notifyParallelRoad(AMapNaviParallelRoadStatus aMapNaviParallelRoadStatus) {
        // Elevated and parallel-road flags are checked separately, so one update can raise two
        // toasts; values other than 1 and 2 show nothing.
        if (aMapNaviParallelRoadStatus.getmElevatedRoadStatusFlag() == 1) {
            Toast.makeText(this, "当前在高架上", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在高架上");
        } else if (aMapNaviParallelRoadStatus.getmElevatedRoadStatusFlag() == 2) {
            Toast.makeText(this, "当前在高架下", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在高架下");
        }
        if (aMapNaviParallelRoadStatus.getmParallelRoadStatusFlag() == 1) {
            Toast.makeText(this, "当前在主路", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在主路");
        } else if (aMapNaviParallelRoadStatus.getmParallelRoadStatusFlag() == 2) {
            Toast.makeText(this, "当前在辅路", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在辅路");
        }
    }

    @Override
    public void onPlayRing(int type) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat statistics) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo congestionInfo) {

    }

    @Override
    public void onGpsSignalWeak(boolean isWeak) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarding resume and pause keeps the navigation map in step with the activity
        // lifecycle.
        naviView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        naviView.onPause();
    }



}
