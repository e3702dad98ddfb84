/*
 * Runs one queued drive-route request whose input may carry pushed route data in a JSON object. On
 * the task executor it resolves POI ids through the engine's cache and batch search, turns the
 * start, end and waypoints into PoiItem values, and reports an unresolved end or start through the
 * engine's error callback. It then acts only if the engine still holds this same request, compared
 * by identity; a newer request makes it end silently. Decoded route and guide bytes are pushed to
 * the core, otherwise the route is calculated from the points alone.
 */
package com.amap.api.col.navi;

import android.util.Base64;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.navi.model.search.PoiItem;

import java.util.List;

import app.navi.lbs.ErrorReporter;

import org.json.JSONObject;

public final class CalcRouteTask extends NaviTask {
	private final NaviEngine engine;
	private final NaviPoi startPoi;
	private final NaviPoi endPoi;
	private final List<NaviPoi> wayPois;
	/**
	 * Fixed to false by the constructor, so a start that can't be resolved always ends the task
	 * with an error callback.
	 */
	private final boolean allowNoStart;
	private final int strategy;
	private final JSONObject json;

	public CalcRouteTask(NaviEngine local, NaviPoi start, NaviPoi end, List<NaviPoi> wayPoints, int strategy, JSONObject json) {
		engine = local;
		startPoi = start;
		endPoi = end;
		wayPois = wayPoints;
		allowNoStart = false;
		this.strategy = strategy;
		this.json = json;
	}

	@Override
	public final void runTask() {
		try {
			AMapCalcRouteResult errMsg = NaviEngine.searchUncachedPois(engine, startPoi, endPoi, wayPois);
			PoiItem rspEndPoi = NaviEngine.toEndPoiItem(engine, endPoi);
			if (rspEndPoi == null) {
				if (errMsg == null) {
					errMsg = new AMapCalcRouteResult(6);
					errMsg.setErrorDescription("终点错误");
				}
				NaviEngine.callbackError(engine, errMsg);
				return;
			}

			float rspStartBearing = 0.1111F;
			PoiItem rspStartPoi = NaviEngine.toStartPoiItem(engine, startPoi);
			if (rspStartPoi != null) {
				rspStartBearing = NaviEngine.getBearingAt(engine, new NaviLatLng(rspStartPoi.getLatLonPoint().getLatitude(),
						rspStartPoi.getLatLonPoint().getLongitude()), startPoi.getDirection());
			} else if (!allowNoStart) {
				if (errMsg == null) {
					errMsg = new AMapCalcRouteResult(3);
					errMsg.setErrorDescription("起点错误");
				}
				NaviEngine.callbackError(engine, errMsg);
				return;
			}

			List<PoiItem> wayItems = NaviEngine.getWayPoiItems(engine, wayPois);

			// Identity checks against the engine's latest request fields; a later
			// calculateDriveRouteWithJson call replaces them, and this task then neither calls the
			// core nor reports anything.
			if (NaviEngine.getStartPoi(engine) == startPoi && NaviEngine.getWayPois(engine) == wayPois
					&& NaviEngine.getEndPoi(engine) == endPoi && NaviEngine.getStrategy(engine) == strategy) {
				if (NaviEngine.getPushJson(engine) == json) {
					byte[] routeData = null;
					byte[] guideData = null;
					if (json != null && json.has("merge")) {
						// a merged push carries no separate route and guide data
						try {
							if (!json.getBoolean("merge")) {
								routeData = Base64.decode(json.getString("route").getBytes("utf-8"), Base64.DEFAULT);

								try {
									guideData = Base64.decode(json.getString("guide").getBytes("utf-8"), Base64.DEFAULT);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					boolean success = false;
					// The push path needs both arrays. A missing "merge" key, a true "merge", or a
					// failed decode of either string leaves one null, and a plain calculation runs
					// instead.
					if (json == null || routeData == null || guideData == null) {
						success = NaviEngine.calculateDriveRouteSimple(engine, rspStartPoi, rspEndPoi, wayItems, strategy, rspStartBearing);
					} else {
						success = NaviEngine.pushRouteGuideData(engine, rspStartPoi, rspEndPoi, wayItems, strategy, rspStartBearing, routeData, guideData);
					}
					if (success) {
						NaviEngine.setRouteType(engine, 0);
					}
				}
			}
		} catch (Throwable e) {
			// Any throwable is reported and becomes error kind 19 through the engine's callback.
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "searchPoiIdInfoAndCalculateDriveRoute");
			AMapCalcRouteResult result = new AMapCalcRouteResult(19);
			result.setErrorDescription("引擎返回失败");
			NaviEngine.callbackError(engine, result);
		}
	}

}
