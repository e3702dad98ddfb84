/*
 * Bridges the native navigation core to the app layer. Almost every core callback is wrapped, if
 * needed, in a small holder object and posted with a message code to a private HandlerThread. The
 * thread's handler casts the payload back and calls the matching forward method, which hands it to
 * either the guide dispatcher or the route converter. Network requests from the core are rewritten
 * for the shared-business scene, run on the shared task executor, and their results return through
 * the same queue as codes 1 and 2 before reaching the engine. postMessage and destroy are both
 * synchronized, so once destroy has run, later posts are dropped.
 */
package app.navi.lbs;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.amap.api.col.navi.DeviceInfo;
import com.amap.api.col.navi.NaviTaskExecutor;
import com.amap.api.col.navi.NaviEngine;
import com.amap.api.col.navi.NaviTask;
import com.amap.api.col.navi.CloudSwitches;
import com.amap.api.col.navi.GuideDispatcher;
import com.amap.api.navi.AMapNaviNetWorkProxy;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.CalcRouteInfo;
import com.autonavi.ae.guide.CoreNaviCongestionInfo;
import com.autonavi.ae.guide.CrossImageInfo;
import com.autonavi.ae.guide.CruiseCongestionInfo;
import com.autonavi.ae.guide.CruiseFacilityInfo;
import com.autonavi.ae.guide.CruiseTimeAndDistInfo;
import com.autonavi.ae.guide.DynamicInfo;
import com.autonavi.ae.guide.ExitDirectionInfo;
import com.autonavi.ae.guide.LaneInfo;
import com.autonavi.ae.guide.ManeuverInfo;
import com.autonavi.ae.guide.NaviCameraInfo;
import com.autonavi.ae.guide.NaviFacility;
import com.autonavi.ae.guide.NaviInfo;
import com.autonavi.ae.guide.NaviInfoEvent;
import com.autonavi.ae.guide.NaviNetworkRequest;
import com.autonavi.ae.guide.NaviTravelDistanceInfo;
import com.autonavi.ae.guide.RouteNotifyData;
import com.autonavi.ae.guide.ServerErrorInfo;
import com.autonavi.ae.guide.SoundInfo;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.ae.pos.LocParallelRoads;
import com.autonavi.ae.pos.PosSignalDriveComfort;
import com.autonavi.ae.pos.PosSignalDriveEvent;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.amap.navicore.AMapNaviCoreObserver;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Core observer. All callbacks except network sends, dynamic-info requests, speed-limit sections,
 * TTS state queries and resource reads are turned into queued messages, so the dispatcher and
 * route converter see them one at a time on one thread.
 */
public final class NaviCoreObserverImpl
        implements AMapNaviCoreObserver {

    /**
     * Engine that owns this observer. It supplies the network proxy and scene flag, and it
     * receives network results and extra TBT info.
     */
    public NaviEngine engine;
    public Context context;
    /**
     * Receives most guidance events (location, lanes, cameras, sounds and the like) from the
     * forward methods.
     */
    public GuideDispatcher coreDispatcher;
    /**
     * Handler on handlerThread. destroy sets it to null, and postMessage then ignores every later
     * event.
     */
    public ObserverHandler messageHandler;
    public HandlerThread handlerThread;
    /**
     * Holds route paths and guides. It receives route-level events such as calc-route info, route
     * notifications and multi-route flags.
     */
    public RouteConverter routeManager;

    /**
     * The thread is started before the handler is built, because getLooper waits until the started
     * thread has its looper ready.
     */
    public NaviCoreObserverImpl(Context context, NaviEngine engine){
        this.context = context;
        this.engine = engine;
        this.routeManager = new RouteConverter(context, engine);
        this.coreDispatcher = new GuideDispatcher(this.engine);
        this.handlerThread = new HandlerThread("AMapNaviCoreObserverImpl Thread");
        this.handlerThread.start();
        this.messageHandler = new ObserverHandler(this.handlerThread.getLooper());
    }

    /**
     * Read-only views that delegate to the route converter. They run on the caller's thread and
     * are not queued.
     */
    public final Map<Integer, NaviPath> getRouteMap() {
        return this.routeManager.getRoutes();
    }

    public final NaviPath getCurrentPath(){
        return this.routeManager.getCurrent();
    }

    public final List<AMapNaviGuide> getGuides(){
        return this.routeManager.getGuideList();
    }

    @Override
    public void onRequestSend(NaviNetworkRequest request) {
        if (request.isRouteRequest){
            NaviLogger.logWithTag("networkImp", "action:send");
        }
        String newurl = getReplaceUrlHost(request.url);
        if (newurl != null && !newurl.isEmpty()){
            request.url = newurl;
        }
        String newRequestParams = getRequestParmasWithAppendExtInfo(request.url, request.requestParameters);
        if (newRequestParams != null && !newRequestParams.isEmpty()){
            request.requestParameters = newRequestParams;
        }
        NaviTask task;
        // Route requests and other requests take different tasks. Their results come back as
        // message 1 and message 2, which the handler treats the same way after logging for code 1.
        if (request.isRouteRequest){
            task = new RouteNetworkTask(request);
        }else {
            task = new GeneralNetworkTask(request);
        }
        NaviTaskExecutor.getInstance().execute(task);
    }

    @Override
    public void onUpdateNaviInfo(NaviInfo[] naviInfos, ExitDirectionInfo exitDirectionInfo, NaviTravelDistanceInfo naviTravelDistanceInfo) {
        postMessage(9, new NaviInfoUpdateData(naviInfos, exitDirectionInfo, naviTravelDistanceInfo));
    }

    @Override
    public void onUpdateSAPA(NaviFacility[] naviFacilities) {
        postMessage(16, naviFacilities);
    }

    @Override
    public void onShowCrossImage(CrossImageInfo crossImageInfo) {
        postMessage(10, crossImageInfo);
    }

    @Override
    public void onHideCrossImage(int type) {
        postMessage(11,type);
    }

    @Override
    public void onPlayRing(int ringType) {
        postMessage(8,ringType);
    }

    @Override
    public void onShowNaviLaneInfo(LaneInfo laneInfo) {
        postMessage(12, laneInfo);
    }

    @Override
    public void onHideNaviLaneInfo() {
        // Codes 13 and 15 carry no payload. Their handler cases never read msg.obj.
        postMessage(13, null);
    }

    @Override
    public void onShowNaviManeuver(ManeuverInfo maneuverInfo, boolean isNeedShow) {
        postMessage(14,new ManeuverData(maneuverInfo, isNeedShow));
    }

    @Override
    public void onHasUpdateTMCLightBar() {
        postMessage(15, null);
    }

    @Override
    public void onUpdateViaPass(int i) {
        postMessage(18,i);
    }

    @Override
    public void onShowNaviCamera(NaviCameraInfo[] naviCameraInfos) {
        postMessage(19,naviCameraInfos);
    }

    @Override
    public void onShowNaviIntervalCamera(NaviCameraInfo naviCameraInfo, NaviCameraInfo naviCameraInfo1 , int i) {
        postMessage(20, new NaviIntervalCameraData(naviCameraInfo, naviCameraInfo1, i));
    }

    @Override
    public void onUpdateTMCCongestionInfo(CoreNaviCongestionInfo coreNaviCongestionInfo) {
        postMessage(21,coreNaviCongestionInfo);
    }

    @Override
    public void onLocInfoUpdate(LocInfo locInfo) {
        postMessage(3,locInfo);
    }

    @Override
    public void onParallelRoadUpdate(LocParallelRoads locParallelRoads) {
        postMessage(4,locParallelRoads);
    }

    /**
     * Only arrivedWayPoint is posted and result is dropped. Message 17 is handled by
     * forwardNaviStop, which adds one to the value.
     */
    @Override
    public void onNaviStop(int result, int arrivedWayPoint) {
        postMessage(17,arrivedWayPoint);
    }

    @Override
    public void onNewRouteError(CalcRouteInfo calcRouteInfo) {
        postMessage(5,calcRouteInfo);
    }

    @Override
    public void onNewRouteNotifyData(RouteNotifyData routeNotifyData) {
        postMessage(6,routeNotifyData);
    }

    @Override
    public void onReroute(int rerouteReason) {
        postMessage(22, rerouteReason);
    }

    @Override
    public void onPlayTTS(SoundInfo soundInfo) {
        postMessage(7,soundInfo);
        if (CloudSwitches.isOptRecordEnabled() || NaviEngine.isInnerOptRecordEnabled()){
            JSONObject object = new JSONObject();
            try {
                object.put("type",1);
                object.put("owner",200);
                object.put("is_playing",0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String text = object.toString();
            AMapNaviCoreManager.recordTbtOptMsg(System.currentTimeMillis(),5,4,text);
        }
    }

    @Override
    public void onSuggestChangePath(long arg0, long arg1, int arg2, String arg3) {
        postMessage(23, new SuggestChangePathData(arg0, arg1, arg2, arg3));
    }

    @Override
    public void onUpdateCruiseTimeAndDist(CruiseTimeAndDistInfo cruiseTimeAndDistInfo) {
        postMessage(25,cruiseTimeAndDistInfo);
    }

    @Override
    public void onUpdateCruiseCongestionInfo(CruiseCongestionInfo cruiseCongestionInfo) {
        postMessage(26,cruiseCongestionInfo);
    }

    @Override
    public void onUpdateElecCameraInfo(CruiseFacilityInfo[] arg0) {
        postMessage(27, arg0);
    }

    @Override
    public void onUpdateCurrentRoute(int arg0, boolean arg1) {
        postMessage(28,new CurrentRouteData(arg0 ,arg1));
    }

    @Override
    public void onUpdateBackupRoute(long[] arg0) {
        postMessage(29,arg0);
    }

    @Override
    public void onUpdateMutiRouteData(int arg0, boolean arg1) {
        postMessage(30,new MultiRouteData(arg0, arg1));
    }

    @Override
    public void onUpdateNotMutiRouteData(int arg0, int arg1, int arg2) {
        postMessage(31,new NotMultiRouteData(arg0, arg1, arg2));
    }

    @Override
    public void onUpdateGPSSignalStrength(int arg0) {
        postMessage(32, arg0);
    }

    @Override
    public void onUpdateCruiseFacility(CruiseFacilityInfo[] arg0) {
        postMessage(24,arg0);
    }

    @Override
    public void onRequestDynamicInfo(DynamicInfo arg0) {
        JSONObject o=null,o2=null;
        JSONArray route_link_obj=null;
        try {
            o = new JSONObject();
            o.put("dynamic_scene",arg0.dynamic_scene);
            o.put("s_poiid",arg0.s_poiid);
            o.put("s_typecode",arg0.s_typecode);
            o.put("s_adcode",arg0.s_adcode);
            o.put("s_longitude",arg0.s_longitude);
            o.put("s_latitude",arg0.s_latitude);
            o.put("e_poiid",arg0.e_poiid);
            o.put("e_typecode",arg0.e_typecode);
            o.put("e_adcode",arg0.e_adcode);
            o.put("e_longitude",arg0.e_longitude);
            o.put("e_latitude",arg0.e_latitude);
            o.put("car_type",arg0.car_type);
            o.put("navigation_type",arg0.navigation_type);
            o.put("user_key", AppKeyUtils.getAppKey(this.context));
            // Scenes are joined by hand rather than as a JSON array. For example, scenes {a, b}
            // become the string "[a,b,]".
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for(String s : arg0.scenes){
                sb.append(s).append(",");
            }
            sb.append("]");
            o.put("scenes",sb.toString());
            o.put("navigation_scene",arg0.navigation_scene);
            o.put("navigation_id",arg0.navigation_id);
            String requestUrl = "https://m5.amap.com/ws/perception/open/platform/";
            Map<String, String> header = new HashMap<>();
            header.put("Accept", "application/json");
            header.put("X-Requested-Withe", "XMLHttpRequest");
            header.put("Content-Type", "application/json");
            Map<String, String> request_param = new HashMap<String,String>();
            // The app info is loaded before the query parameters are assembled, and those
            // parameters go with the request as a separate map from the JSON body.
            AppInfo.ensureLoaded();
            request_param.put("div","ANDH10.1.302");
            request_param.put("language","zh_CN");
            request_param.put("output","json");
            request_param.put("adiu", DeviceInfo.getAdiu(context));
            // Each path id becomes its own object. For example, ids {7, 9} give
            // [{"path_id":7},{"path_id":9}].
            route_link_obj = new JSONArray();
            for(long link : arg0.path_ids){
                JSONObject sq=new JSONObject();
                sq.put("path_id",link);
                route_link_obj.put(sq);
            }
            o.put("navi_route_links",route_link_obj);
            FetchResult response = com.amap.api.navi.core.network.b.a(true,
                    new com.amap.api.navi.core.network.d(requestUrl, o.toString().getBytes(), header, request_param));
            byte[] bytes = response != null ? response.data : null;
            String result = new String(bytes);
            JSONObject json = new JSONObject(result);
            // Only data.tbt is used. It is passed to the engine as a JSON string, and a missing
            // data or tbt object leaves the engine untouched.
            o2 = json.optJSONObject("data");
            if (o2 != null){
                JSONObject tbtInfo = o2.optJSONObject("tbt");
                if (tbtInfo != null){
                    this.engine.setExtraInfoDataForTBT(tbtInfo.toString());
                }
            }
        }catch (Throwable t){
            ErrorReporter.report(t, "AMapNaviCoreObserverImpl", "onRequestDynamicInfo");
            t.printStackTrace();
        }
    }

    @Override
    public void onDriveInterceptRecalculateResponse(String arg0) {
        postMessage(35, arg0);
    }

    @Override
    public void onNotRouteRestServerError(ServerErrorInfo serverErrorInfo) {
        postMessage(33, serverErrorInfo);
    }

    @Override
    public void onUpdateTravelNaviInfo(NaviInfoEvent naviInfoEvent) {
        postMessage(34, naviInfoEvent);
    }

    /**
     * routeId is dropped. Message 36 is handled by forwardTravelViaIndex, which receives the remaining
     * via count.
     */
    @Override
    public void onUpdateTravelViaIndex(int routeId, int remainViaPoiCount) {
        postMessage(36,remainViaPoiCount);
    }

    @Override
    public void onUpdateDriveEventData(PosSignalDriveEvent arg0) {
        int eventType = arg0.eventType;
        postMessage(37,arg0);
    }

    @Override
    public void onUpdateDriveComfortData(PosSignalDriveComfort arg0) {
        double statusComfortIndex = arg0.statusComfortIndex;
        postMessage(38,arg0);
    }

    @Override
    public final void onUpdateNaviSpeedLimitSection(int section) {
        if (this.coreDispatcher != null) this.coreDispatcher.updateSpeedLimitSection(section);
    }

    @Override
    public final boolean isPlaying() {
        if (TtsPlayState.useCustomTts) {
            return TtsPlayState.customTtsPlaying;
        }
        return TtsConfig.speaking;
    }

    /**
     * Called on the executor thread by RouteNetworkTask, right after the result has been posted.
     * It acts only in the shared-business scene, with a proxy present, for URLs containing
     * "/driving". It hands data.routeExt to the proxy along with the URL path. Any parse or URL
     * error is swallowed.
     */
    public final void handleDrivingResponse(String urlArg, byte[] responseBody){
        if (responseBody == null) return;
        try {
            if (this.engine != null){
                AMapNaviNetWorkProxy proxy = this.engine.getNetworkProxy();
                if (this.engine.isShareBizScene()){
                    if (proxy != null){
                        if (urlArg.contains("/driving")){
                            String response = new String(responseBody);
                            JSONObject object = new JSONObject(response);
                            JSONObject dataObject = object.optJSONObject("data");
                            if (dataObject != null){
                                String extParamValue = dataObject.optString("routeExt");
                                if (extParamValue != null){
                                    URL urlObj = new URL(urlArg);
                                    String path = urlObj.getPath();
                                    proxy.onResponseExtParam(path,extParamValue);
                                }
                            }
                        }
                    }
                }
            }
        }catch (Throwable t){
        }

    }

    /**
     * Pending messages are removed and the handler is set to null before the thread quits. Because
     * this method and postMessage hold the same lock, no new message can be queued onto a looper
     * that is stopping. Each step checks for null, so calling this a second time does nothing
     * more.
     */
    public final synchronized void destroy(){
        try {
            if (this.messageHandler != null){
                this.messageHandler.removeCallbacksAndMessages(null);
                this.messageHandler = null;
            }
            if (this.handlerThread != null) this.handlerThread.quitSafely();
            if (this.routeManager != null) this.routeManager.release();
            if (this.coreDispatcher != null) this.coreDispatcher.clearLocation();
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    // Swaps the host of the url for the one the network proxy maps to its path.
    public final String getReplaceUrlHost(String urlArg){
        AMapNaviNetWorkProxy proxy = this.engine.getNetworkProxy();
        if (this.engine.isShareBizScene() && proxy != null){
            try {
                URL urlObj = new URL(urlArg);
                String host = proxy.getHostByPath(urlObj.getPath());
                if (host != null && !host.isEmpty()){
                    if (host.endsWith("/")){
                        host = host.substring(0, host.length() - 1);
                    }
                    return host + urlObj.getPath();
                }
            }catch (Exception e){
            }
        }
        return null;
    }

    /**
     * Parses request_param as a JSON object and puts every extra pair from the proxy into it, so a
     * pair with an existing key replaces that value. For example, {"a":"1"} plus {b=2} gives
     * {"a":"1","b":"2"}. It returns null when the scene, proxy or map is missing, or when parsing
     * fails, and the caller then keeps the original parameters.
     */
    public final String getRequestParmasWithAppendExtInfo(String urlArg, String request_param){
        AMapNaviNetWorkProxy proxy = this.engine.getNetworkProxy();
        if (this.engine.isShareBizScene()){
            if (proxy != null){
                try {
                    URL urlObj = new URL(urlArg);
                    String path = urlObj.getPath();
                    Map<String,String> map = proxy.getExtRequestParamByPath(path);
                    if (map == null || map.isEmpty()) return null;
                    JSONObject object = new JSONObject(request_param);
                    Set<String> keys = map.keySet();
                    for (String key:keys){
                        String value = map.get(key);
                        object.put(key,value);
                    }
                    return object.toString();
                }catch (Exception e){
                }
            }
        }
        return null;
    }

    public final void forwardCurrentRoute(int arg0, boolean arg1) {
        if (this.routeManager != null) this.routeManager.onRouteFlag(arg0, arg1);
    }

    public final void forwardBackupRoute(long[] arg0) {
        if (this.routeManager != null) this.routeManager.setBackupRoutes(arg0);
    }

    /**
     * The dispatcher always gets the array, even when it is null or empty. The text is built only
     * when the array has entries.
     */
    public final void forwardNaviCameras(NaviCameraInfo[] naviCameras) {
        if (naviCameras != null && naviCameras.length > 0) {
            StringBuffer sb = new StringBuffer();
            sb.append("naviCameras info:\n");
            for (NaviCameraInfo naviCameraInfo : naviCameras) {
                sb.append("[\n");
                sb.append("type:");
                sb.append(naviCameraInfo.type);
                sb.append("\n");
                sb.append("speed:");
                sb.append(naviCameraInfo.speed);
                sb.append("\n");
                sb.append("locPoint:[");
                sb.append(naviCameraInfo.lat);
                sb.append(",");
                sb.append(naviCameraInfo.lon);
                sb.append("]\n");
                sb.append("distance:");
                sb.append(naviCameraInfo.distance);
                sb.append("\n");
                sb.append("roadClass:");
                sb.append(naviCameraInfo.roadClass);
                sb.append("\n");
                //以下为区间测速信息
                sb.append("intervalLength:");
                sb.append(naviCameraInfo.intervalLength);
                sb.append("\n");
                sb.append("intervalRemainDistance:");
                sb.append(naviCameraInfo.intervalRemainDistance);
                sb.append("\n");
                sb.append("intervalAverageSpeed:");
                sb.append(naviCameraInfo.intervalAverageSpeed);
                sb.append("\n");
                sb.append("intervalReasonableSpeedInRemainDist:");
                sb.append(naviCameraInfo.intervalReasonableSpeedInRemainDist);
                sb.append("\n");
                sb.append("]\n");
            }
        }
        if (this.coreDispatcher != null) this.coreDispatcher.updateCameras(naviCameras);
    }

    /**
     * As with cameras, the facility array reaches the dispatcher unchanged whether or not it has
     * entries.
     */
    public final void forwardNaviFacilities(NaviFacility[] naviFacilities) {
        if (naviFacilities != null && naviFacilities.length > 0) {
            StringBuffer sb = new StringBuffer();
            int length = naviFacilities.length;
            sb.append("NaviFacility num is :" + length);
            sb.append("\n");
            sb.append("naviFacilities:\n");
            for (NaviFacility naviFacility : naviFacilities) {
                sb.append("[\n");
                sb.append("name:");
                sb.append(naviFacility.name);
                sb.append("\n");
                sb.append("type:");
                sb.append(naviFacility.type);
                sb.append("\n");
                sb.append("lat:");
                sb.append(naviFacility.lat);
                sb.append("\n");
                sb.append("lon:");
                sb.append(naviFacility.lon);
                sb.append("\n");
                sb.append("remainDist:");
                sb.append(naviFacility.remainDist);
                sb.append("\n");
                sb.append("]\n");
            }
        }
        if (this.coreDispatcher != null) this.coreDispatcher.updateServiceAreas(naviFacilities);
    }

    public final void forwardCalcRouteInfo(CalcRouteInfo calcRouteInfo) {
        int code = calcRouteInfo.mode;
        if (this.routeManager != null) this.routeManager.onCalcRouteInfo(calcRouteInfo);
    }

    /**
     * Neither method checks routeManager for null, so they expect destroy not to have run.
     */
    public final void forwardPathGroup(AMapNaviPathGroup pathGroup) {
        this.routeManager.setPathGroup(pathGroup);
    }

    public final void clearRoutes(){
        this.routeManager.clearRoutes();
    }

    public final void forwardHideCross(int type){
        if (this.coreDispatcher != null) this.coreDispatcher.hideCross(type);
    }

    public final void forwardViaPass(int index){
        if (this.coreDispatcher != null) this.coreDispatcher.passWayPoint(index);
    }

    public final void forwardNaviStop(int index) {
        // Shifts the core's waypoint value up by one before it reaches the dispatcher. For
        // example, 0 becomes arrive(1) and 2 becomes arrive(3).
        int i = index + 1;
        if (this.coreDispatcher != null) this.coreDispatcher.arrive(i);
    }

    public final void forwardGpsSignal(int arg0) {
        if (this.coreDispatcher != null) this.coreDispatcher.updateGpsSignal(arg0);
    }

    public final void forwardServerError(ServerErrorInfo serverErrorInfo){
        // The dispatcher instance only acts as a guard here. The logging itself is a static call.
        if (this.coreDispatcher != null) GuideDispatcher.logServerError(serverErrorInfo);
    }

    public final void forwardNaviInfoEvent(NaviInfoEvent naviInfoEvent){
        if (this.coreDispatcher != null) this.coreDispatcher.updateNaviInfoEvent(naviInfoEvent);
    }

    public final void forwardParallelRoads(LocParallelRoads pr) {
        if (this.coreDispatcher != null) this.coreDispatcher.updateParallelRoads(pr);
    }

    public final void forwardCruiseFacilities(CruiseFacilityInfo[] cruise_facilities) {
        if (this.coreDispatcher != null) this.coreDispatcher.updateTrafficFacilities(cruise_facilities);
    }

    public final void forwardMutiRouteFlag(int index, boolean isMulti) {
        if (this.routeManager != null) this.routeManager.setMultiRouteFlag(index, isMulti);
    }

    public final void forwardReroute(int reason) {
        if (this.coreDispatcher != null) this.coreDispatcher.recalculate(reason);
    }

    public final void forwardNaviInfo(NaviInfo[] naviInfos, ExitDirectionInfo exitDirectionInfo, NaviTravelDistanceInfo naviTravelDistanceInfo) {
        if (this.coreDispatcher != null) this.coreDispatcher.updateNaviInfo(naviInfos, naviTravelDistanceInfo, exitDirectionInfo);
    }

    public final void forwardTravelViaIndex(int remainViaPoiCount){
        if (this.coreDispatcher != null) this.coreDispatcher.arriveWayPoint(remainViaPoiCount);
    }

    public final void forwardClearLane() {
        if (this.coreDispatcher != null) this.coreDispatcher.hideLane();
    }

    public final void forwardHasTmcLightBar() {
        if (this.coreDispatcher != null) this.coreDispatcher.updateTrafficStatus();
    }

    public final void forwardManeuver(ManeuverInfo maneuverInfo, boolean isNeedShow) {
        if (this.coreDispatcher != null) this.coreDispatcher.updateManeuver(maneuverInfo, isNeedShow);
    }

    public final void forwardElecCameras(CruiseFacilityInfo[] infoArrays) {
        if (this.coreDispatcher != null) this.coreDispatcher.updateElecCameras(infoArrays);
    }

    public final void forwardCruiseCongestion(CruiseCongestionInfo cruiseCongestionInfo) {
        if (this.coreDispatcher != null) this.coreDispatcher.updateAimlessCongestion(cruiseCongestionInfo);
    }

    public final void forwardSuggestChangePath(long startTime, long endTime, int type, String message) {
        if (this.coreDispatcher != null) this.coreDispatcher.suggestChangePath(startTime, endTime, type, message);
    }

    /**
     * Pauses and resumes the dispatcher and then the route converter, in that order, without null
     * checks.
     */
    public final void pauseAll(){
        this.coreDispatcher.pause();
        this.routeManager.pause();
    }

    public final void resumeAll(){
        this.coreDispatcher.resume();
        this.routeManager.resume();
    }

    @Override
    public final byte[] readResourceFile(String arg0) {
        try {
            String path = "navi/".concat(String.valueOf(arg0));
            return AssetReader.readAssetBytes(this.context,path);
        }catch (Throwable t){
            ErrorReporter.report(t, "AMapNaviCoreObserverImpl", "readResourceFile");
            t.printStackTrace();
            return null;
        }
    }

    public final void forwardCongestionInfo(CoreNaviCongestionInfo coreNaviCongestionInfo) {
        if (this.coreDispatcher != null) this.coreDispatcher.updateCongestion(coreNaviCongestionInfo);
    }

    public final void forwardDriveComfort(PosSignalDriveComfort pc) {
        if (this.coreDispatcher != null) this.coreDispatcher.updateDriveComfort(pc);
    }

    public final void forwardCrossImage(CrossImageInfo crossImageInfo) {
        if (this.coreDispatcher != null) this.coreDispatcher.showCross(crossImageInfo);
    }

    public final void forwardCruiseTimeAndDist(CruiseTimeAndDistInfo cruiseTimeAndDistInfo) {
        int j = cruiseTimeAndDistInfo.driveTime;
        if (this.coreDispatcher != null) this.coreDispatcher.updateAimlessStat(cruiseTimeAndDistInfo);
    }

    public final void forwardNotMultiRoute(int arg0, int arg1, int arg2) {
        if (this.routeManager != null) this.routeManager.onRouteStatus(arg0, arg1, arg2);
    }

    /**
     * Returns the dispatcher's last stored location. destroy clears that location through
     * clearLocation.
     */
    public final AMapNaviLocation getNaviLocation() {
        return this.coreDispatcher.getLastLocation();
    }

    public final void forwardRouteNotify(RouteNotifyData routeNotifyData) {
        String exPoi = String.format(Locale.getDefault(), "onNewRouteNotifyData=======>\nRouteNotifyData info{\ntype-----> %d\nsuccess--> %b\ndistance--> %d\nlat-------> %f\nlon-------> %f\nroadName--> %s\nreason----> %s\nsubTitle--> %s\n}", routeNotifyData.notifyType, routeNotifyData.success, routeNotifyData.distance, routeNotifyData.latitude, routeNotifyData.longitude, routeNotifyData.roadName, routeNotifyData.reason, routeNotifyData.subTitle);
        // A failed notification of type 20 is dropped before the route converter sees it. Every
        // other notification, whether successful or not, is passed on.
        if (!routeNotifyData.success && routeNotifyData.notifyType == 20) return;
        if (this.routeManager != null) this.routeManager.onRouteNotify(routeNotifyData);
    }

    public final void forwardPlayRing(int arg0) {
        if (this.coreDispatcher != null) this.coreDispatcher.playRing(arg0);
    }

    public final void forwardSound(SoundInfo soundInfo) {
        String text = soundInfo.text;
        if (this.coreDispatcher != null) this.coreDispatcher.playSound(soundInfo);
    }

    public final void forwardIntervalCamera(NaviCameraInfo naviCameraInfo, NaviCameraInfo naviCameraInfo1, int i) {
        if (this.coreDispatcher != null) this.coreDispatcher.updateIntervalCamera(naviCameraInfo, naviCameraInfo1, i);
    }

    public final void forwardDriveEvent(PosSignalDriveEvent event) {
        if (this.coreDispatcher != null) this.coreDispatcher.updateDriveEvent(event);
    }

    public final void forwardLocInfo(LocInfo locInfo) {
        if (this.coreDispatcher != null) this.coreDispatcher.updateLocation(locInfo);
    }

    public final void forwardLaneInfo(LaneInfo laneInfo) {
        if (this.coreDispatcher != null) this.coreDispatcher.showLane(laneInfo);
    }

    public final void forwardDriveInterceptMessage(String driveIntercept) {
        if (this.coreDispatcher != null) this.coreDispatcher.updateDriveIntercept(driveIntercept);
    }

    // Hands core callbacks over to the observer thread.
    public final synchronized void postMessage(int what, Object obj) {
        if (this.messageHandler != null) this.messageHandler.obtainMessage(what, obj).sendToTarget();
    }

    /**
     * Runs on handlerThread and turns each message code back into a typed call. An exception in
     * any case is caught and printed, so one bad payload does not stop the queue. Codes with no
     * case are ignored.
     */
    public final class ObserverHandler extends Handler {
        public ObserverHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what){
                    // No break after the log, so code 1 falls into the code 2 handling and both
                    // reach the engine the same way.
                    case 1:
                        NaviLogger.logWithTag("networkImp", "action:callback");
                    case 2:
                        try {
                            BinaryPayload payloadHolder = (BinaryPayload) msg.obj;
                            NaviEngine callback = NaviCoreObserverImpl.this.engine;
                            int type = payloadHolder.type;
                            // The status passed to the engine depends only on whether header bytes
                            // are present: 100 when they are, 6 when they are null. For example, a
                            // failed task posts all nulls and so gives 6.
                            int code = payloadHolder.header != null ? 100 : 6;
                            byte[] bodyBytes = payloadHolder.header;
                            String bodyText = payloadHolder.name;
                            byte[] contentBytes = payloadHolder.payload;
                            callback.networkCallback(type, code, bodyBytes, bodyText, contentBytes);
                        }catch (Throwable t){
                            t.printStackTrace();
                        }
                    break;
                    case 3:
                        LocInfo locInfo = (LocInfo) msg.obj;
                        forwardLocInfo(locInfo);
                    break;
                    case 4:
                        LocParallelRoads pr = (LocParallelRoads) msg.obj;
                        forwardParallelRoads(pr);
                    break;
                    case 5:
                        CalcRouteInfo calcRouteInfo = (CalcRouteInfo) msg.obj;
                        forwardCalcRouteInfo(calcRouteInfo);
                    break;
                    case 6:
                        RouteNotifyData  routeNotifyData = (RouteNotifyData) msg.obj;
                        forwardRouteNotify(routeNotifyData);
                    break;
                    case 7:
                        SoundInfo  soundInfo= (SoundInfo) msg.obj;
                        forwardSound(soundInfo);
                    break;
                    case 8:
                        // Integer payloads arrive boxed and are unboxed by the cast. A null obj
                        // here would throw and be caught by the outer catch.
                        int ringType = (int) msg.obj;
                        forwardPlayRing(ringType);
                    break;
                    case 9:
                        NaviInfoUpdateData data = (NaviInfoUpdateData) msg.obj;
                        forwardNaviInfo(data.infos, data.exitInfo, data.distanceInfo);
                    break;
                    case 10:
                        CrossImageInfo  crossImageInfo= (CrossImageInfo) msg.obj;
                        forwardCrossImage(crossImageInfo);
                    break;
                    case 11:
                        int type = (int) msg.obj;
                        forwardHideCross(type);
                    break;
                    case 12:
                        LaneInfo laneInfo = (LaneInfo) msg.obj;
                        forwardLaneInfo(laneInfo);
                    break;
                    case 13:
                        forwardClearLane();
                    break;
                    case 14:
                        ManeuverData maneuverData = (ManeuverData) msg.obj;
                        forwardManeuver(maneuverData.maneuver, maneuverData.flag);
                    break;
                    case 15:
                        forwardHasTmcLightBar();
                    break;
                    case 16:
                        NaviFacility[] naviFacilities = (NaviFacility[]) msg.obj;
                        forwardNaviFacilities(naviFacilities);
                    break;
                    case 17:
                        int arrivedWayPoint = (int) msg.obj;
                        forwardNaviStop(arrivedWayPoint);
                    break;
                    case 18:
                        int viaPass = (int) msg.obj;
                        forwardViaPass(viaPass);
                    break;
                    case 19:
                        NaviCameraInfo[] naviCameraInfos = (NaviCameraInfo[]) msg.obj;
                        forwardNaviCameras(naviCameraInfos);
                    break;
                    case 20:
                        NaviIntervalCameraData intervalCameraInfo = (NaviIntervalCameraData) msg.obj;
                        forwardIntervalCamera(intervalCameraInfo.startCamera, intervalCameraInfo.endCamera, intervalCameraInfo.index);
                    break;
                    case 21:
                        CoreNaviCongestionInfo congestionInfo = (CoreNaviCongestionInfo) msg.obj;
                        forwardCongestionInfo(congestionInfo);
                    break;
                    case 22:
                        int reason = (int) msg.obj;
                        forwardReroute(reason);
                    break;
                    case 23:
                        SuggestChangePathData  sdata= (SuggestChangePathData) msg.obj;
                        forwardSuggestChangePath(sdata.startTime, sdata.endTime, sdata.type, sdata.message);
                    break;
                    case 24:
                        CruiseFacilityInfo[] cruise_facilities = (CruiseFacilityInfo[]) msg.obj;
                        forwardCruiseFacilities(cruise_facilities);
                    break;
                    case 25:
                        CruiseTimeAndDistInfo cruiseTimeAndDistInfo = (CruiseTimeAndDistInfo) msg.obj;
                        forwardCruiseTimeAndDist(cruiseTimeAndDistInfo);
                    break;
                    case 26:
                        CruiseCongestionInfo cruiseCongestionInfo = (CruiseCongestionInfo) msg.obj;
                        forwardCruiseCongestion(cruiseCongestionInfo);
                    break;
                    case 27:
                        CruiseFacilityInfo[] infoArrays = (CruiseFacilityInfo[]) msg.obj;
                        forwardElecCameras(infoArrays);
                    break;
                    case 28:
                        CurrentRouteData rData = (CurrentRouteData) msg.obj;
                        forwardCurrentRoute(rData.index, rData.flag);
                    break;
                    case 29:
                        long[] arg0 = (long[]) msg.obj;
                        forwardBackupRoute(arg0);
                    break;
                    case 30:
                        MultiRouteData mData = (MultiRouteData) msg.obj;
                        forwardMutiRouteFlag(mData.index, mData.flag);
                    break;
                    case 31:
                        NotMultiRouteData nmData = (NotMultiRouteData) msg.obj;
                        forwardNotMultiRoute(nmData.first, nmData.second, nmData.third);
                    break;
                    case 32:
                        int arg1 = (int) msg.obj;
                        forwardGpsSignal(arg1);
                    break;
                    case 33:
                        ServerErrorInfo serverErrorInfo = (ServerErrorInfo) msg.obj;
                        forwardServerError(serverErrorInfo);
                    break;
                    case 34:
                        NaviInfoEvent naviInfoEvent = (NaviInfoEvent) msg.obj;
                        forwardNaviInfoEvent(naviInfoEvent);
                    break;
                    case 35:
                        String driveIntercept = (String) msg.obj;
                        forwardDriveInterceptMessage(driveIntercept);
                    break;
                    case 36:
                        int remainViaPoiCount = (int) msg.obj;
                        forwardTravelViaIndex(remainViaPoiCount);
                    break;
                    case 37:
                        PosSignalDriveEvent posSignalDriveEvent = (PosSignalDriveEvent) msg.obj;
                        forwardDriveEvent(posSignalDriveEvent);
                    break;
                    case 38:
                        PosSignalDriveComfort posSignalDriveComfort = (PosSignalDriveComfort) msg.obj;
                        forwardDriveComfort(posSignalDriveComfort);
                    break;
                }
            }catch (Throwable t){
                t.printStackTrace();
            }
        }

    }

    /**
     * Sends a non-route core request on the executor thread. It always answers with message 2,
     * carrying real data on success and all-null fields on failure, so the engine is called back
     * in both cases.
     */
    public final class GeneralNetworkTask extends NaviTask {
        public NaviNetworkRequest request;
        public GeneralNetworkTask(NaviNetworkRequest request) {
            super();
            this.request = request;
        }

        @Override
        public void runTask() {
            NaviNetworkRequest request = this.request;
            try {
                int type = request.serverType;
                // A request of server type 1 has its data wrapped with the "1.0" marker before it
                // is sent.
                if (1 == type){
                    request.data = NetworkHelper.wrapRequestData("1.0", request.data);
                }
                FetchResult result = NetworkHelper.sendRequest(context, request);
                byte[] headBytes = result != null ? result.data : null;
                String name = NetworkHelper.readResponseText(result);
                postMessage(2, new BinaryPayload(request.reqId, headBytes, name, null));
            }catch (Throwable t){
                t.printStackTrace();
                ErrorReporter.report(t,"gObserver", "GuideTask run("+request.serverType+","+request.reqId+")");
                postMessage(2, new BinaryPayload(request.reqId, null, null, null));
            }
        }
    }

    /**
     * Same flow as GeneralNetworkTask, but it sends through the route request path and answers
     * with message 1. It then gives the raw bytes to handleDrivingResponse on this executor
     * thread.
     */
    public final class RouteNetworkTask extends NaviTask {
        public NaviNetworkRequest request;
        public RouteNetworkTask(NaviNetworkRequest request) {
            super();
            this.request = request;
        }
        @Override
        public void runTask() {
            NaviNetworkRequest request = this.request;
            try {
                int type = request.serverType;
                if (1 == type){
                    request.data = NetworkHelper.wrapRequestData("1.0", request.data);
                }
                FetchResult result = NetworkHelper.sendRouteRequest(context, request);
                com.amap.api.navi.core.network.g parsedPayload = null;
                int i = request.serverType;
                // Only server type 3 results are parsed into a separate content payload. For other
                // types the content bytes stay null.
                if (3 == i){
                    parsedPayload = com.amap.api.navi.core.network.f.a(result);
                }
                byte[] headBytes = result != null ? result.data : null;
                byte[] contentBytes = parsedPayload != null ? parsedPayload.a() : null;
                String bodyText = NetworkHelper.readResponseText(result);
                postMessage(1, new BinaryPayload(request.reqId, headBytes, bodyText, contentBytes));
                handleDrivingResponse(request.url, headBytes);
            }catch (Throwable t){
                t.printStackTrace();
                ErrorReporter.report(t,"rObserver", "RouteTask run");
                postMessage(1, new BinaryPayload(request.reqId, null, null, null));
            }
        }
    }

    /**
     * Bundles the three navi-info arguments into one Message obj for code 9.
     */
    public static final class NaviInfoUpdateData{
        public NaviInfo[] infos;
        public ExitDirectionInfo exitInfo;
        public NaviTravelDistanceInfo distanceInfo;
        public NaviInfoUpdateData(NaviInfo[] infos, ExitDirectionInfo exitInfo, NaviTravelDistanceInfo distanceInfo) {
            this.infos = infos;
            this.exitInfo = exitInfo;
            this.distanceInfo = distanceInfo;
        }
    }

    /**
     * Carries the maneuver and its show flag for code 14.
     */
    public static final class ManeuverData {
        public ManeuverInfo maneuver;
        public boolean flag;
        public ManeuverData(ManeuverInfo maneuverInfo, boolean isNeedShow) {
            this.maneuver = maneuverInfo;
            this.flag = isNeedShow;
        }
    }

    /**
     * Carries the two interval cameras and the int argument for code 20, in the order the callback
     * received them.
     */
    public static final class NaviIntervalCameraData{
        public NaviCameraInfo startCamera;
        public NaviCameraInfo endCamera;
        public int index;
        public NaviIntervalCameraData(NaviCameraInfo naviCameraInfo, NaviCameraInfo end, int i) {
            this.startCamera = naviCameraInfo;
            this.endCamera = end;
            this.index = i;
        }
    }

    /**
     * Carries the four path-change arguments for code 23, in the order the callback received them.
     */
    public static final class SuggestChangePathData {
        public long startTime;
        public long endTime;
        public int type;
        public String message;
        public SuggestChangePathData(long arg0, long arg1, int arg2, String arg3) {
            this.startTime = arg0;
            this.endTime = arg1;
            this.type = arg2;
            this.message = arg3;
        }
    }

    /**
     * Carries the route index and flag for code 28, which go to the route converter's onRouteFlag.
     */
    public static final class CurrentRouteData{
        public int index;
        public boolean flag;
        public CurrentRouteData(int index, boolean flag) {
            this.index = index;
            this.flag = flag;
        }
    }

    /**
     * Carries the index and multi-route flag for code 30.
     */
    public static final class MultiRouteData{
        public int index;
        public boolean flag;
        public MultiRouteData(int index, boolean flag) {
            this.index = index;
            this.flag = flag;
        }
    }

    /**
     * Carries the three ints for code 31, unchanged and in callback order, for the route
     * converter's onRouteStatus.
     */
    public static final class NotMultiRouteData{
        public int first;
        public int second;
        public int third;
        public NotMultiRouteData(int arg0, int arg1, int arg2) {
            this.first = arg0;
            this.second = arg1;
            this.third = arg2;
        }
    }

}
