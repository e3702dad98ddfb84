/*
 * Handles independent route calculation outcomes from the engine. Successful travel or drive
 * routes are converted into NaviPath objects and posted to NaviHandler, which delivers them to the
 * listener as one AMapNaviPathGroup. Errors are mapped to an AMapCalcRouteResult and delivered the
 * same way through onIndependentCalculateFail. Every outcome that reaches the reporting step also
 * sends a stats event with fixed ids, carrying a success flag, a navi type and, for failures, a
 * fail type and code.
 */
package app.navi.lbs;

import android.content.Context;

import com.amap.api.col.navi.NaviHandler;
import com.amap.api.navi.AMapNaviIndependentRouteListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.CalcRouteInfo;
import com.autonavi.ae.route.Route;
import com.autonavi.ae.route.TravelRoute;
import com.autonavi.amap.navicore.IndependentRouteObserver;

import org.json.JSONObject;

/**
 * 独立算路结果回调，转发给监听器并上报统计
 */
public final class RouteCalcListener implements IndependentRouteObserver {
    public AMapNaviIndependentRouteListener listener;
    public Context context;

    public RouteCalcListener(Context context, AMapNaviIndependentRouteListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onNewTravelRouteSuccess(TravelRoute[] travelRoutes, long routeId) {
        // With no routes, nothing is posted and nothing is reported.
        if (travelRoutes == null || travelRoutes.length == 0) {
            return;
        }

        // Conversion runs on the calling thread before posting, so the Runnable only wraps the
        // finished array.
        final NaviPath[] paths = new NaviPath[travelRoutes.length];
        for (int i = 0; i < travelRoutes.length; i++) {
            paths[i] = new NaviPath();
            RouteConverter.convertTravelRoute(travelRoutes[i], paths[i]);
        }
        NaviHandler.getInstance().post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onIndependentCalculateSuccess(new AMapNaviPathGroup(paths, routeId));
                }
            }
        });

        // Only the first route's type is examined. Type 3 maps to 1, type 2 maps to 2, type 4 maps
        // to 3, and any other type stays 0.
        int naviType = 0;
        try {
            TravelRoute travelRoute = travelRoutes[0];
            if (travelRoute.getRouteType() == 3) {
                naviType = 1;
            } else if (travelRoute.getRouteType() == 2) {
                naviType = 2;
            } else if (travelRoute.getRouteType() == 4) {
                naviType = 3;
            }
            JSONObject json = new JSONObject();
            json.put("amap_navi_calculation", "1");
            json.put("amap_navi_type", String.valueOf(naviType));
            json.put("amap_navi_calculation_type", "1");
            StatsEvent event = new StatsEvent(context, "navi", "10.1.302", "O006");
            event.setData(json.toString());
            EventReporter.report(event, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNewDriveRouteSuccess(Route[] routes, long routeId) {
        if (routes == null || routes.length == 0) {
            return;
        }

        final NaviPath[] paths = new NaviPath[routes.length];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = new NaviPath();
            // The route index is passed along with the route.
            RouteConverter.convertDriveRoute(routes[i], paths[i], i);
        }
        NaviHandler.getInstance().post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onIndependentCalculateSuccess(new AMapNaviPathGroup(paths, routeId));
                }
            }
        });

        try {
            JSONObject json = new JSONObject();
            json.put("amap_navi_calculation", "1");
            // Drive results are always reported with navi type "0".
            json.put("amap_navi_type", "0");
            json.put("amap_navi_calculation_type", "1");
            StatsEvent event = new StatsEvent(context, "navi", "10.1.302", "O006");
            event.setData(json.toString());
            EventReporter.report(event, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNewRouteError(CalcRouteInfo calcRouteInfo) {
        final int state;
        boolean isRestServerError = calcRouteInfo.errorInfo.isRestServerError;
        // A REST server error derives the state from infoCode parsed as an integer. A non-numeric
        // infoCode throws out of this method before the listener is posted to.
        if (isRestServerError) {
            state = com.amap.api.navi.core.network.f.a(Integer.parseInt(calcRouteInfo.errorInfo.infoCode));
        } else {
            // Engine states are remapped as follows: 13 becomes 19, 19 becomes 20, and any other
            // state passes through. For example, state 13 is reported as 19.
            int i = calcRouteInfo.state;
            if (i == 13) {
                state = 19;
            } else if (i != 19) {
                state = i;
            } else {
                state = 20;
            }
        }

        final AMapCalcRouteResult aMapCalcRouteResult = new AMapCalcRouteResult();
        aMapCalcRouteResult.setCalcRouteType(SdkUtils.convertCalcRouteType(calcRouteInfo.type));
        aMapCalcRouteResult.setErrorCode(state);
        aMapCalcRouteResult.setErrorDescription(calcRouteInfo.stateText);
        // The detail string keeps the raw type, engine error code and state. The REST code is
        // appended only for REST errors.
        aMapCalcRouteResult.setErrorDetail("原始算路类型为：" + calcRouteInfo.type + " 原始引擎错误码为：" + calcRouteInfo.errorCode + " 开平错误码为：" + calcRouteInfo.state + (calcRouteInfo.errorInfo.isRestServerError ? " rest服务错误码: " + calcRouteInfo.errorInfo.infoCode : ""));
        NaviHandler.getInstance().post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onIndependentCalculateFail(aMapCalcRouteResult);
                }
            }
        });

        // failType starts at 3 and becomes 1 for state 19 or 2. A REST error then sets it to 2,
        // overriding the earlier value; for example, a REST error with state 2 reports 2.
        int failType = 3;
        if (19 == state || 2 == state) {
            failType = 1;
        }
        try {
            if (calcRouteInfo.errorInfo.isRestServerError) {
                failType = 2;
            }
            // The mode maps to a navi type as follows: 2 becomes 2, 3 becomes 1, 4 becomes 3, and
            // any other mode becomes 0.
            int naviType = 2;
            if (calcRouteInfo.mode != 2) {
                naviType = 0;
            }
            if (calcRouteInfo.mode == 3) {
                naviType = 1;
            }
            if (calcRouteInfo.mode == 4) {
                naviType = 3;
            }
            JSONObject json = new JSONObject();
            json.put("amap_navi_calculation", "0");
            json.put("amap_navi_type", String.valueOf(naviType));
            json.put("amap_navi_calculation_fail_type", String.valueOf(failType));
            json.put("amap_navi_calculation_fail_code", String.valueOf(state));
            // The stats event gets the raw calcRouteInfo.type, while the result object carries the
            // converted type.
            json.put("amap_navi_calculation_type", String.valueOf(calcRouteInfo.type));
            StatsEvent event = new StatsEvent(context, "navi", "10.1.302", "O006");
            event.setData(json.toString());
            EventReporter.report(event, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
