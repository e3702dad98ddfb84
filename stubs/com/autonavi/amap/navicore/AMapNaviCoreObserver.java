/* Stand-in for the native navigation core's callback interface: what the core reports to the
   SDK's Java layer. */
package com.autonavi.amap.navicore;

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

public interface AMapNaviCoreObserver {
    void onRequestSend(NaviNetworkRequest request);

    void onUpdateNaviInfo(NaviInfo[] naviInfos, ExitDirectionInfo exitDirectionInfo, NaviTravelDistanceInfo distanceInfo);

    void onUpdateSAPA(NaviFacility[] naviFacilities);

    void onShowCrossImage(CrossImageInfo crossImageInfo);

    void onHideCrossImage(int type);

    void onPlayRing(int ringType);

    void onShowNaviLaneInfo(LaneInfo laneInfo);

    void onHideNaviLaneInfo();

    void onShowNaviManeuver(ManeuverInfo maneuverInfo, boolean isNeedShow);

    void onHasUpdateTMCLightBar();

    void onUpdateViaPass(int viaIndex);

    void onShowNaviCamera(NaviCameraInfo[] naviCameraInfos);

    void onShowNaviIntervalCamera(NaviCameraInfo start, NaviCameraInfo end, int index);

    void onUpdateTMCCongestionInfo(CoreNaviCongestionInfo congestionInfo);

    void onLocInfoUpdate(LocInfo locInfo);

    void onParallelRoadUpdate(LocParallelRoads parallelRoads);

    void onNaviStop(int result, int arrivedWayPoint);

    void onNewRouteError(CalcRouteInfo calcRouteInfo);

    void onNewRouteNotifyData(RouteNotifyData routeNotifyData);

    void onReroute(int rerouteReason);

    void onPlayTTS(SoundInfo soundInfo);

    void onSuggestChangePath(long startTime, long endTime, int type, String message);

    void onUpdateCruiseTimeAndDist(CruiseTimeAndDistInfo info);

    void onUpdateCruiseCongestionInfo(CruiseCongestionInfo info);

    void onUpdateElecCameraInfo(CruiseFacilityInfo[] infos);

    void onUpdateCurrentRoute(int index, boolean selected);

    void onUpdateBackupRoute(long[] pathIds);

    void onUpdateMutiRouteData(int index, boolean isMulti);

    /** Routes are ready: (travel type, number of routes, calculation type). */
    void onUpdateNotMutiRouteData(int routeType, int routeCount, int calcType);

    void onUpdateGPSSignalStrength(int strength);

    void onUpdateCruiseFacility(CruiseFacilityInfo[] infos);

    void onRequestDynamicInfo(DynamicInfo dynamicInfo);

    void onDriveInterceptRecalculateResponse(String response);

    void onNotRouteRestServerError(ServerErrorInfo serverErrorInfo);

    void onUpdateTravelNaviInfo(NaviInfoEvent naviInfoEvent);

    void onUpdateTravelViaIndex(int routeId, int remainViaPoiCount);

    void onUpdateDriveEventData(PosSignalDriveEvent event);

    void onUpdateDriveComfortData(PosSignalDriveComfort comfort);

    void onUpdateNaviSpeedLimitSection(int section);

    boolean isPlaying();

    byte[] readResourceFile(String name);
}
