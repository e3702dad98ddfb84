/*
 * Runs a navigation page. On creation it reads page settings from the AmapNaviPage singleton, sets
 * up the LbsNaviView, and then either starts guidance at once or first requests a drive, walk or
 * ride route. Route results come back through callbacks inherited from NaviRouteListener: these
 * hide the progress indicator and then start guidance or show a retry-or-exit dialog or a toast.
 * Arrival, way point, text, location and start events are passed on to the INaviInfoCallback when
 * one is registered. Lifecycle calls are passed to the navigation view, and destruction may stop
 * navigation and report trip statistics.
 */
package app.navi.lbs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.amap.api.navi.AMapNaviMarkerOptions;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapRouteActivity;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.R;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.navi.view.LbsNaviView;

import java.util.List;

import org.json.JSONObject;

public final class LbsNaviPage extends NaviRouteListener {
    /**
     * Set when the destination is reached and cleared when navigation starts; onDestroyPage
     * reports it as isnavi 1 or 0.
     */
    public boolean arrived;
    /**
     * Created on the first error and reused after that; showErrorDialog rebuilds its content each
     * time, and onClick dismisses it.
     */
    public Dialog exitDialog;
    /**
     * Copied from AmapNaviPage in onCreatePage; when true, guidance waits for a route or an
     * existing path instead of starting at once.
     */
    public boolean naviPage;
    /**
     * Read from the bundle key navi_mode with a default of 1, and a stored -1 also becomes 1; it
     * is passed to startNavi and logged as the mode minus one.
     */
    public int naviMode;
    /**
     * Chooses the route request in calculateRoute: 0 for drive, 1 for walk, 2 for ride.
     */
    public int engineType;
    /**
     * True while a route requested by startNavi is waiting for its result; a failure in this state
     * shows the error dialog instead of a toast.
     */
    public boolean routePending;
    /**
     * Decides whether startNavi and the retry button request a new route, rather than using the
     * manager's existing path.
     */
    public boolean calculateRoute;
    /**
     * Set in onCreatePage only for navi mode 1, and only read in that mode, to report elapsed
     * milliseconds on destroy.
     */
    public long startTime;
    /**
     * Found in the inflated content during onCreatePage and null before then, which is why the
     * marker methods check it.
     */
    public LbsNaviView naviView;

    public LbsNaviPage(AmapRouteActivity mainActivity) {
        super(mainActivity);
        arrived = false;
        naviPage = false;
        engineType = 0;
        routePending = false;
        calculateRoute = true;
    }

    /**
     * Builds the error dialog from a route result and returns it without showing it; callers must
     * call show. When the description is empty, the message falls back to a fixed prefix plus the
     * error detail. Both buttons send their clicks to onClick, and the dialog cannot be cancelled,
     * so the user has to choose retry or exit. Exceptions are printed and the field is still
     * returned, possibly null or only partly built, so callers check for null.
     */
    public final Dialog showErrorDialog(Context context, AMapCalcRouteResult aMapCalcRouteResult) {
        try {
            if (exitDialog == null) {
                exitDialog = new Dialog(context);
                exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            View content = ViewInflater.inflate(this.activity, R.layout.amap_navi_lbs_exit_dialog, null);
            TextView textMsg = content.findViewById(R.id.navi_sdk_strategy_select_title);
            TextView cancel = content.findViewById(R.id.navi_sdk_lbs_dialog_cancle);
            TextView ok = content.findViewById(R.id.navi_sdk_lbs_dialog_ok);
            View lineView = content.findViewById(R.id.navi_sdk_view_split_line);
            String text = aMapCalcRouteResult.getErrorDescription();
            if (TextUtils.isEmpty(text)) {//如果为空
                text = "算路失败，" + aMapCalcRouteResult.getErrorDetail();
            }
            cancel.setOnClickListener(this);
            ok.setOnClickListener(this);
            textMsg.setText(text);
            cancel.setText("退出导航");
            ok.setText("重试");
            exitDialog.setContentView(content);
            exitDialog.setCancelable(false);
            // Error code 28 hides the retry button and its divider, leaving only exit. startNavi
            // builds a result with this code when no path exists; there calculateRoute is false,
            // so retry would only dismiss the dialog.
            if (aMapCalcRouteResult.getErrorCode() == 28) {
                ok.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exitDialog;
    }

    /**
     * Tears down in order: hides any route progress, runs the base teardown and destroys the
     * navigation view. It then stops navigation if the manager must be destroyed on exit or the
     * page is not a navi page, and calls onExitPage(1) on the callback. In navi mode 1 it reports
     * the time since startTime and whether the trip arrived; for example, a 90 second trip that
     * arrived sends time 90000 and isnavi 1. Any exception skips the remaining steps.
     */
    @Override
    public final void onDestroyPage() {
        try {
            SdkUtils.dismissRouteProgress(this.activity);
            super.onDestroyPage();
            naviView.onDestroy();

            if (AmapNaviPage.getInstance().needDestroyManagerOnExit() ||
                    !AmapNaviPage.getInstance().isNaviPage()) {
                NaviLogger.logWithTag("composite", "action:stopNavi");
                naviManager.stopNavi();
            }

            INaviInfoCallback callback = AmapNaviPage.getInstance().getCallback();
            if(callback != null) {
                callback.onExitPage(1);
            }
            //增加日志打点代码
            if(naviMode == 1) {
                StatsEvent statsEvent = new StatsEvent(this.activity,"navi","10.1.302","O001");
                JSONObject params = new JSONObject();
                params.put("time", System.currentTimeMillis() - startTime);
                if(arrived) {
                    params.put("isnavi", "1");
                } else {
                    params.put("isnavi", "0");
                }
                statsEvent.setData(params.toString());
                EventReporter.report(statsEvent, this.activity.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * naviPage, calculateRoute, engineType and naviMode are all set before startNavi because
     * startNavi reads them. The view is created before any custom views from the callback are
     * attached, and each custom view is attached only if it is non-null. The orientation is
     * applied only when the activity's value is not 999. After starting, a statistics event
     * carrying the engine type is reported, and any failure in that step is printed and ignored.
     */
    @Override
    public final void onCreatePage(Bundle bundle) {
        super.onCreatePage(bundle);
        if (this.activity.orientation != 999) {
            this.activity.setRequestedOrientation(this.activity.orientation);
        }

        NaviSession.getInstance(this.activity);
        this.naviPage = AmapNaviPage.getInstance().isNaviPage();

        this.calculateRoute = AmapNaviPage.getInstance().needCalculateRoute();

        this.engineType = AmapNaviPage.getInstance().getEngineType();

        // clickableView is assigned by createContentView, and this lookup depends on it already
        // being set.
        this.naviView = this.clickableView.findViewById(R.id.navi_sdk_navi_view);
        this.naviView.onCreate(this.activity, bundle);
        INaviInfoCallback callback = AmapNaviPage.getInstance().getCallback();
        if(callback != null) {
            View naviView = callback.getCustomNaviView();
            if(naviView != null) {
                this.naviView.setCustomNaviView(naviView);
            }
            View naviBottomView = callback.getCustomNaviBottomView();
            if(naviBottomView != null) {
                this.naviView.setCustomNaviBottomView(naviBottomView);
            }
            View middleView = callback.getCustomMiddleView();
            if(middleView != null) {
                this.naviView.setCustomMiddleView(middleView);
            }
        }

        // With no saved bundle the mode is 1, so only a saved value other than 1 or -1 changes it.
        if (bundle != null) {
            this.naviMode = bundle.getInt("navi_mode", 1);
        } else {
            this.naviMode = 1;
        }

        if (this.naviMode == -1) {
            this.naviMode = 1;
        }
        if(this.naviMode == 1) {
            this.startTime = System.currentTimeMillis();
        }
        this.startNavi();
        //增加日志打点代码
        try {
            Context applicationContext = this.activity.getApplicationContext();
            StatsEvent statsEvent = new StatsEvent(applicationContext,"navi","10.1.302","O008");
            JSONObject statsEventParams = new JSONObject();
            statsEventParams.put("amap_navi_component","1");
            statsEventParams.put("amap_navi_type",String.valueOf(this.engineType));
            statsEvent.setData(statsEventParams.toString());
            EventReporter.report(statsEvent, applicationContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes the base page and then the navigation view; any throwable is swallowed, so nothing
     * propagates to the caller.
     */
    @Override
    public final void onResumePage() {
        try {
            super.onResumePage();
            this.naviView.onResume();
        } catch (Throwable throwable) {
            throwable.getMessage();
        }

    }

    /**
     * Saves only the navigation view's state into the bundle; a throwable here is swallowed.
     */
    @Override
    public final void onSaveState(Bundle bundle) {
        try {
            this.naviView.onSaveInstanceState(bundle);
        } catch (Throwable throwable) {
            throwable.getMessage();
        }
    }

    /**
     * Back is always handled here: it shows the exit dialog when AmapNaviPage asks for one and
     * otherwise tells the view to go back. It returns false in every case, including when naviView
     * is null.
     */
    @Override
    public final boolean shouldInterceptBack() {
        if (this.naviView != null) {
            if (AmapNaviPage.getInstance().showExitNaviDialog()) {
                this.naviView.showExitDialog();
            } else {
                this.naviView.back();
            }
        }
        return false;
    }

    /**
     * Pauses the base page and then the navigation view; any throwable is swallowed.
     */
    @Override
    public final void onPausePage() {
        try {
            super.onPausePage();
            this.naviView.onPause();
        } catch (Throwable throwable) {
            throwable.getMessage();
        }
    }

    /**
     * Inflates the page layout and stores it in clickableView, where onCreatePage later finds the
     * navigation view.
     */
    @Override
    public final View createContentView() {
        return this.clickableView = ViewInflater.inflate(this.activity, R.layout.amap_navi_lbs_activity_navi, null);
    }

    /**
     * Marker changes go to the navigation view and do nothing before onCreatePage has set it; the
     * same holds for the update and remove methods below.
     */
    public final void addMarker(AMapNaviMarkerOptions markerOptions) {
        LbsNaviView view = this.naviView;
        if (view != null) {
            view.addPositionMarker(markerOptions);
        }
    }

    public final void updateMarker(AMapNaviMarkerOptions markerOptions) {
        LbsNaviView view = this.naviView;
        if (view != null) {
            view.updateMarkerPosition(markerOptions);
        }
    }

    public final void removeMarker(AMapNaviMarkerOptions markerOptions) {
        LbsNaviView view = this.naviView;
        if (view != null) {
            view.removePositionMarker(markerOptions);
        }
    }

    /**
     * Reads the start, end and way points from the activity's search result and shows route
     * progress before asking the manager for a route; the success or failure callback hides the
     * progress again. Only the drive route uses the way points and the option mask from
     * RouteOptionsBuilder, while walk and ride use a single-route strategy. An engine type other
     * than 0, 1 or 2 requests nothing.
     */
    public final void calculateRoute() {
        NaviPoi startPoi = this.activity.getSearchResult().getStartPoi();
        NaviPoi endPoi = this.activity.getSearchResult().getEndPoi();
        List<NaviPoi> passPoiList = this.activity.getSearchResult().getWayPoints();
        int mask = RouteOptionsBuilder.build(this.activity);
        NaviLogger.logWithTag("composite", "action:calculate");
        SdkUtils.showRouteProgress(this.activity);
        if (this.engineType == 0) {
            this.naviManager.calculateDriveRoute(startPoi, endPoi, passPoiList, mask);
        } else if (this.engineType == 1) {
            this.naviManager.calculateWalkRoute(startPoi, endPoi, TravelStrategy.SINGLE);
        } else if (this.engineType == 2) {
            this.naviManager.calculateRideRoute(startPoi, endPoi, TravelStrategy.SINGLE);
        }
    }

    /**
     * There are three paths. On a navi page that must calculate, it sets the car info when
     * present, requests a route and marks it pending, and onCalculateRouteSuccess starts guidance
     * later. On a navi page without calculation, it starts at once if the manager already has a
     * path and otherwise shows the exit-only error dialog. On any other page it starts guidance
     * directly. The logged type is naviMode minus one, so mode 1 logs type:0.
     */
    public final void startNavi() {
        if (this.naviPage) {
            if (this.calculateRoute) {
                AMapCarInfo carInfo = this.activity.getSearchResult().getCarInfo();
                if (carInfo != null) {
                    this.naviManager.setCarInfo(carInfo);
                }
                this.calculateRoute();
                this.routePending = true;
            } else {


                if (this.naviManager.getNaviPath() != null) {
                    NaviLogger.logWithTag("composite", "action:startNavi,type:" + (this.naviMode - 1));
                    this.naviManager.startNavi(this.naviMode);
                } else {
                    AMapCalcRouteResult result = new AMapCalcRouteResult(28);
                    result.setErrorDescription("参数错误，缺失有效的导航路径，无法开始导航");
                    Dialog dialog = this.showErrorDialog(this.activity, result);
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
        } else {
            NaviLogger.logWithTag("composite", "action:startNavi,type:" + (this.naviMode - 1));
            this.naviManager.startNavi(this.naviMode);
        }
    }

    /**
     * Marks the trip as arrived for the destroy statistics and reports false to the callback;
     * emulated endings report true from onEndEmulatorNavi instead.
     */
    @Override
    public final void onArriveDestination() {
        try {
            arrived = true;
            INaviInfoCallback callback = AmapNaviPage.getInstance().getCallback();
            if(callback != null) {
                callback.onArriveDestination(false);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Passes the way point index unchanged to the callback, if one is registered.
     */
    @Override
    public final void onArrivedWayPoint(int i) {
        try {
            INaviInfoCallback callback = AmapNaviPage.getInstance().getCallback();
            if(callback != null) {
                callback.onArrivedWayPoint(i);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * After the base handling it hides the progress. A failed route that startNavi requested on a
     * navi page opens the retry-or-exit dialog. Otherwise only calculation types 3, 12, 0, 1 and 4
     * show a toast, using the same fallback text as the dialog, and other types show nothing.
     */
    @Override
    public final void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        super.onCalculateRouteFailure(aMapCalcRouteResult);
        SdkUtils.dismissRouteProgress(this.activity);
        if (naviPage && routePending) {
            Dialog dialog = this.showErrorDialog(this.activity, aMapCalcRouteResult);
            if (dialog != null) {
                dialog.show();
            }
        } else if (aMapCalcRouteResult.getCalcRouteType() == 3 || aMapCalcRouteResult.getCalcRouteType() == 12 ||
                aMapCalcRouteResult.getCalcRouteType() == 0 || aMapCalcRouteResult.getCalcRouteType() == 1
                || aMapCalcRouteResult.getCalcRouteType() == 4) {
            String text = aMapCalcRouteResult.getErrorDescription();
            if(TextUtils.isEmpty(text)) {//如果为空
                text = "算路失败，" + aMapCalcRouteResult.getErrorDetail();
            }
            ToastHelper.show(this.activity, text);
        }

    }

    /**
     * Hides the progress and any open error dialog, which covers a retry that succeeds. Only on a
     * navi page does success start guidance and clear routePending; on other pages startNavi has
     * already started guidance directly.
     */
    @Override
    public final void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        super.onCalculateRouteSuccess(result);
        SdkUtils.dismissRouteProgress(this.activity);
        if (this.exitDialog != null && this.exitDialog.isShowing()) {
            this.exitDialog.dismiss();
        }

        if (this.naviPage) {
            NaviLogger.logWithTag("composite", "action:startNavi,type:" + (this.naviMode - 1));
            this.naviManager.startNavi(this.naviMode);
            this.routePending = false;
        }

    }

    /**
     * Retry dismisses the dialog and recalculates only when calculateRoute is set; exit dismisses
     * it and closes the activity's screen.
     */
    @Override
    public final void onClick(View view) {
        try {
            if (view.getId() == R.id.navi_sdk_lbs_dialog_ok) {
                this.exitDialog.dismiss();
                if (this.calculateRoute) {
                    this.calculateRoute();
                }
            } else if (view.getId() == R.id.navi_sdk_lbs_dialog_cancle) {
                this.exitDialog.dismiss();
                this.activity.closeScr();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The end of an emulated navigation is reported to the callback as arrival with true, and
     * arrived is not set.
     */
    @Override
    public final void onEndEmulatorNavi() {
        try {
            INaviInfoCallback callback = AmapNaviPage.getInstance().getCallback();
            if(callback != null) {
                callback.onArriveDestination(true);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Passes spoken navigation text to the callback, with failures printed.
     */
    @Override
    public final void onGetNavigationText(String text) {
        try {
            INaviInfoCallback callback = AmapNaviPage.getInstance().getCallback();
            if(callback != null) {
                callback.onGetNavigationText(text);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Passes each location update to the callback, with failures printed.
     */
    @Override
    public final void onLocationChange(AMapNaviLocation location) {
        try {
            INaviInfoCallback callback = AmapNaviPage.getInstance().getCallback();
            if(callback != null) {
                callback.onLocationChange(location);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Progress is shown only when the recalculation mode setting is 0; the route result callbacks
     * hide it again.
     */
    @Override
    public final void onReCalculateRouteForTrafficJam() {
        if(NaviSettings.getInstance(this.activity.getApplicationContext()).getRecalcMode() == 0) {
            SdkUtils.showRouteProgress(this.activity);
        }
    }

    /**
     * Same rule as the traffic-jam case: progress is shown only for recalculation mode 0.
     */
    @Override
    public final void onReCalculateRouteForYaw() {
        if(NaviSettings.getInstance(this.activity.getApplicationContext()).getRecalcMode() == 0) {
            SdkUtils.showRouteProgress(this.activity);
        }
    }

    /**
     * Clears arrived so a new trip starts as not reached, then passes the start type to the
     * callback.
     */
    @Override
    public final void onStartNavi(int type) {
        try {
            arrived = false;
            INaviInfoCallback callback = AmapNaviPage.getInstance().getCallback();
            if(callback != null) {
                callback.onStartNavi(type);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
