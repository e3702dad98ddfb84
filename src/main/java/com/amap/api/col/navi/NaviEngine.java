/*
 * Wraps the native navigation core (AMapNaviCoreManager) for one Android application: the
 * constructor builds the core's InitConfig, starts it, registers a connectivity receiver and a
 * sensor feed, and destroy undoes these. Route requests store their start, end, waypoints,
 * strategy and pushed data in fields, then run on NaviTaskExecutor, where POI ids missing from
 * poiItemCache are searched in one batch, points become CorePoiInfo values, and the core is called
 * only if the fields still hold the same request. Failures travel as AMapCalcRouteResult through
 * callbackError to the NaviHandler message queue. naviState and routeType gate new requests while
 * navigating, and many setters forward to the core after a null check.
 */
package com.amap.api.col.navi;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviIndependentRouteListener;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviNetWorkProxy;
import com.amap.api.navi.AMapNaviRestrictAreaInfoListener;
import com.amap.api.navi.AimlessModeListener;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.core.network.NetworkStateReceiver;
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.AMapTravelInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.navi.model.search.LatLonPoint;
import com.amap.api.navi.model.search.PoiItem;
import com.autonavi.ae.guide.SoundInfo;
import com.autonavi.ae.pos.LocationInfo;
import com.autonavi.ae.route.CorePoiInfo;
import com.autonavi.ae.route.InitConfig;
import com.autonavi.ae.route.Route;
import com.autonavi.ae.route.TravelRoute;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.base.ae.gmap.GLMapEngine;
import com.autonavi.base.amap.mapcore.AeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.navi.lbs.ErrorReporter;
import app.navi.lbs.HistoryKeywords;
import app.navi.lbs.ErrorDescriptions;
import app.navi.lbs.RestrictAreaObserverImpl;
import app.navi.lbs.NaviCoreObserverImpl;
import app.navi.lbs.NaviLocationHolder;
import app.navi.lbs.LocationHelper;
import app.navi.lbs.NaviSession;
import app.navi.lbs.RouteCalcListener;
import app.navi.lbs.SdkUtils;
import app.navi.lbs.AppKeyUtils;
import app.navi.lbs.CodecUtil;
import app.navi.lbs.NaviPrefs;
import app.navi.lbs.StatsEvent;
import app.navi.lbs.EventReporter;

import org.json.JSONObject;

/**
 * Receives sensor readings as a NaviSensorListener and forwards them to the core; the static
 * helpers near the end give CalcRouteTask and the queued tasks access to instance state and
 * methods.
 */
public final class NaviEngine implements NaviSensorListener {

	public Context appContext;

	public NaviHandler naviHandler;

	public AMapNaviCoreManager coreManager;

	/**
	 * Current route kind as mapped by toRouteType: 0 after a drive route, other values after
	 * travel routes. While navigating, a new request must match it.
	 */
	public int routeType = 0;

	/**
	 * -1 when not navigating; otherwise the type passed to startNavi or startNaviWithPath, or 3 in
	 * cruise mode. Route requests test it against -1 before anything else.
	 */
	public int naviState = -1;

	/**
	 * Supplies bearings in getBearingAt and takes the cache switch in setNavigationMode; it is set
	 * only through setPathSelector.
	 */
	public LocationHelper pathSelector;

	public boolean simulating = false;

	/**
	 * Kept within 9 to 120 by setEmulatorNaviSpeed; the constructor sends this initial 60 to the
	 * core.
	 */
	public int emulatorSpeed = 60;

	public NaviSensorManager sensorManager;

	public NaviCoreObserverImpl naviAdapter;

	/**
	 * Milliseconds set through setLastTrafficUpdateTime; updateTrafficStatus does nothing within
	 * 10000 ms of it.
	 */
	public long lastTrafficUpdateTime = 0;

	public AMapCarInfo carInfo = null;

	/**
	 * startPoi, endPoi, wayPois, strategy and pushData or pushJson hold the latest route request.
	 * Queued tasks compare them by identity with their own arguments and drop themselves when a
	 * later call has replaced them.
	 */
	public NaviPoi startPoi = null;

	public NaviPoi endPoi = null;

	public List<NaviPoi> wayPois = null;

	public int strategy = 0;

	public AMapNaviNetWorkProxy networkProxy;

	/**
	 * Raw route bytes of the latest searchPoiIdAndCalcRoute call; null there means calculate
	 * rather than push.
	 */
	public byte[] pushData = null;

	/**
	 * JSON of the latest calculateDriveRouteWithJson call, read back by CalcRouteTask for its
	 * staleness check.
	 */
	public JSONObject pushJson = null;

	/**
	 * upper-case POI id / PoiItem
	 */
	public Map<String,PoiItem> poiItemCache = new HashMap<String,PoiItem>();

	/**
	 * Only the value 1 changes behaviour, in setNavigationMode, where carNetworkLocateCache is
	 * applied to pathSelector.
	 */
	public int navigationMode = 0;

	public NetworkStateReceiver networkReceiver;

	/**
	 * Read once from preferences in the constructor, default false.
	 */
	public boolean carNetworkLocateCache = false;

	/**
	 * Any throwable during setup is reported and swallowed, so the engine can exist with some
	 * fields still null; many methods check coreManager for null before use.
	 */
	public NaviEngine(Context context) {
		try {
			appContext = context.getApplicationContext();
			naviHandler = NaviHandler.getInstance();
			String deviceID = DeviceInfo.getDeviceId(appContext);
			// An empty device id is replaced by a fixed string before it enters the core config.
			if (TextUtils.isEmpty(deviceID)){
				deviceID = "00000000";
			}

			GLMapEngine.InitParam initResourceBean = AeUtil.initResource(appContext);

			InitConfig config = new InitConfig();
			config.rootPath = initResourceBean.mRootPath;
			config.configFilePath = "/sdcard/amap/GNaviConfig.xml";
			config.configFileContent = initResourceBean.mConfigContent;
			config.dataFilePath = initResourceBean.mOfflineDataPath;
			config.p3dCrossPath = initResourceBean.mP3dCrossPath;

			config.deviceID = deviceID;
			config.userCode = "YOUR_USER_CODE";
			config.password = CodecUtil.decode("YbWFwbGJzMjAxNg==");
			config.userBatch = "0";
			config.naviPath = SdkUtils.getDirPath(appContext, "navipath");
			config.cachePath = SdkUtils.getDirPath(appContext, "cache");
			config.resPath = SdkUtils.getDirPath(appContext, "res");
			config.appKey = AppKeyUtils.getAppKey(appContext);
			config.sdkVersion = "10.1.302";
			config.motorUserCode = "YOUR_MOTOR_USER_CODE";
			config.motorPassword = "YOUR_MOTOR_PASSWORD";
			config.model = Build.MODEL;
			config.systemVersion = Build.VERSION.RELEASE;
			config.brand = Build.BRAND;
			config.horusAssetsPath = context.getFilesDir().getAbsolutePath() + File.separator + "horusAssets" + File.separator;
			config.appLangType = SdkUtils.appLangType;
			config.appLangStr = SdkUtils.appLangStr;
			// Reads the static flag, so enableInnerOptRecord on one engine affects the config of
			// engines built later in the same process.
			config.optRecordEnable = CloudSwitches.isOptRecordEnabled() || isInnerOptRecordEnabled();

			coreManager = new AMapNaviCoreManager();
			naviAdapter = new NaviCoreObserverImpl(appContext, this);
			boolean initEngine = false;
			// A missing native library throws UnsatisfiedLinkError; it is swallowed so initEngine
			// stays false and setup continues.
			try {
				initEngine = coreManager.init(config, naviAdapter);
			} catch (UnsatisfiedLinkError e) {
				e.toString();
			}
			coreManager.setEmulatorNaviSpeed(emulatorSpeed);

			AMapNaviCoreManager.setTheAppInForeground(true);
			// Posts message 32 after a successful init or 34 otherwise, each delayed by 150 ms.
			naviHandler.sendEmptyMessageDelayed(initEngine ? 32 : 34, 150);

			AeUtil.initResource(appContext);

			/**
			 * Network availability receiver
			 */
			networkReceiver = new NetworkStateReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			// Registered on the application context; destroy unregisters the same receiver.
			appContext.registerReceiver(networkReceiver, filter);

			sensorManager = NaviSensorManager.getInstance(appContext);
			sensorManager.setSensorListener(this);
			// With the engine as listener, readings reach the update methods below and from there
			// the core.
			sensorManager.start();

			carNetworkLocateCache = NaviPrefs.getBoolean(appContext, "car_network_locate_cache", false);

			//report the engine load result
			StatsEvent event = new StatsEvent(appContext, "navi", "10.1.302", "O005");
			JSONObject dataJson = new JSONObject();
			// Sent as "1" or "0" depending on whether coreManager.init returned true.
			dataJson.put("amap_navi_load", initEngine ? "1" : "0");
			dataJson.put("amap_navi_type", "0");
			event.setData(dataJson.toString());
			EventReporter.report(event, appContext);

		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "constructor");
		}
	}

	//<editor-fold desc="Sensor">

	@Override
	public final void updateAcceleration(float deta, float x, float y, float z, float acc, float speed, long offset) {
		// Each sensor callback forwards to the core only while coreManager exists; a reading that
		// arrives while it is null is dropped.
		if (coreManager != null) {
			coreManager.setAcce3D(4, deta, x, y, z, acc, speed, 40, offset);
		}
	}

	@Override
	public final void updateGyro(float alpha, float beta, float gamma, float deltaAlphaX, float deltaBetaY, float deltaGammaZ, float timestamp, long offset) {
		if (coreManager != null) {
			coreManager.setGyro(4, alpha, beta, gamma, deltaAlphaX, deltaBetaY, deltaGammaZ, timestamp, 40, offset);
		}
	}

	@Override
	public final void updateMagnetic(float alpha, float beta, float gamma, long offset) {
		if (coreManager != null) {
			coreManager.setMagnetic(4, 40, alpha, beta, gamma, offset);
		}
	}

	@Override
	public final void updateOrientation(int accuracy, float azimuth, float pitch, float roll, long offset) {
		if (coreManager != null) {
			coreManager.setOrientation(4, accuracy, azimuth, pitch, roll, offset);
		}
	}

	@Override
	public final void updateCompass(double direction, long offset) {
		if (coreManager != null) {
			coreManager.setCompass(direction, offset);
		}
	}

	@Override
	public final void updateLight(float light, int accuracy, long offset) {
		if (coreManager != null) {
			coreManager.setLight(light, accuracy, offset);
		}
	}

	//</editor-fold>

	public final void setGpsInfo(int type, AMapLocation location) {
		// Converts an AMapLocation into the core's LocationInfo; a type of 2 marks the coordinates
		// as encrypted, any other value as plain.
		try {
			if (coreManager == null) {
				return;
			}

			LocationInfo locationInfo = new LocationInfo();
			locationInfo.lat = location.getLatitude();
			locationInfo.lon = location.getLongitude();
			locationInfo.accuracy = location.getAccuracy();
			locationInfo.alt = (float)location.getAltitude();
			// The first '#'-separated field of the location detail is used as adc; without a
			// detail it stays "unknown".
			String detail = location.getLocationDetail();
			String adc = "unknown";
			if (detail != null) {
				String[] splitdetail = detail.split("#");
				if(splitdetail != null && splitdetail.length > 0) {
					adc = splitdetail[0];
				}
			}

			int mainType = 0;
			if (type == 2) {
				locationInfo.isEncrypted = true;
			} else {
				locationInfo.isEncrypted = false;
			}

			// Defaults kept for sources other than location type 1: subtype -999 and -1 for speed
			// and course, so only type 1 passes the fix's speed and bearing.
			int subtype = -999;
			float speedValue = -1.0f;
			float bears = -1.0f;

			// First match wins: type 1 gives main 0 and subtype 0; an adc of "-5" gives main 1,
			// subtype -5; type 5 gives subtype 2; type 6 subtype 3; anything else main 1 with
			// subtype -999. Example: type 5 with detail "-5#x" gets subtype -5, since the adc test
			// comes first.
			if (location.getLocationType() == 1) {
				mainType = 0;
				subtype = 0;
				speedValue = location.getSpeed();
				bears = location.getBearing();
			} else if ("-5".equals(adc.trim())) {
				mainType = 1;
				subtype = -5;
			} else if (location.getLocationType() == 5) {
				mainType = 1;
				subtype = 2;
			} else if (location.getLocationType() == 6) {
				mainType = 1;
				subtype = 3;
			} else {
				mainType = 1;
			}
			locationInfo.sourType = mainType;
			locationInfo.subSourType = subtype;
			locationInfo.speed = speedValue;
			locationInfo.course = bears;

			coreManager.setGpsInfo(locationInfo);
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "sgi");
		}
	}

	/**
	 * Hands a network response back to the core; it is dropped while coreManager is null.
	 */
	public final void networkCallback(int type, int code, byte[] body, String bodyText, byte[] content) {
		if (coreManager != null) {
			coreManager.networkCallback(type, code, body, bodyText, content);
		}
	}

	/**
	 * A null proxy is ignored and leaves the previous one in place.
	 */
	public final void setNetworkProxy(AMapNaviNetWorkProxy proxy) {
		if (proxy != null) {
			this.networkProxy = proxy;
		}
	}

	public final AMapNaviNetWorkProxy getNetworkProxy() {
		return networkProxy;
	}

	/**
	 * Static, so it is shared by every engine in the process and stays set after destroy.
	 */
	public static boolean innerOptRecordEnabled = false;

	public static boolean isInnerOptRecordEnabled() {
		return innerOptRecordEnabled;
	}

	/**
	 * Turns on the static flag and the core setting only when code equals the decoded
	 * innerOptRecordKey; any other code does nothing, and code must not be null.
	 */
	public final void enableInnerOptRecord(String code) {
		if (code.equals(CodecUtil.decode(innerOptRecordKey))) {
			innerOptRecordEnabled = true;
			coreManager.setInnerOptRecordEnable(true);
		}
	}

	public String innerOptRecordKey = "MR1hUQlRLUQ==";

	/**
	 * Changed only by setShareBizScene, which leaves it unchanged while coreManager is null.
	 */
	public boolean shareBizScene = false;

	public final void setInnerCloudControlConfig(boolean enable, boolean autoRefreshEnable, boolean avoidNaviEnable,
												 boolean reCalcFilterEnable, boolean reCalcFilterNaviEnable,
												 boolean reCalcPrivilegeEnable,
												 boolean effectPathSetEnable, boolean trafficEnable,
												 boolean voiceIdEnable) {
		if (coreManager != null) {
			coreManager.setInnerCloudControlConfig(enable, autoRefreshEnable, avoidNaviEnable, reCalcFilterEnable, reCalcFilterNaviEnable,
					reCalcPrivilegeEnable, effectPathSetEnable, trafficEnable, voiceIdEnable);
		}
	}

	public final void setMultiPathsNaviMode(boolean enable) {
		if (coreManager != null) {
			coreManager.setMultiPathsNaviMode(enable);
		}
	}

	/**
	 * Whether the core runs in multiple-routes mode, as setMultiPathsNaviMode left it.
	 */
	public final boolean isMultiPathsNaviMode() {
		return coreManager != null && coreManager.isMultiPathsNaviMode();
	}

	/**
	 * get multiple paths
	 * @return
	 */
	public final HashMap<Integer, AMapNaviPath> getMultiplePaths() {
		// Rebuilt on each call from the adapter's route map, keeping its keys and taking each
		// NaviPath's amapNaviPath; after a failure the entries copied so far are returned.
		HashMap paths = new HashMap(3);
		try {
			for (Map.Entry entry: naviAdapter.getRouteMap().entrySet()) {
				paths.put(entry.getKey(), ((NaviPath) entry.getValue()).amapNaviPath);
			}
		} catch ( Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "getMultipleNaviPathsCalculated");
		}
		return paths;
	}

	/**
	 * get driving navi path count.
	 * @return
	 */
	public final int getPathCount() {
		if (coreManager != null) {
			return coreManager.getPathCount();
		} else {
			return 0;
		}
	}

	/**
	 * Acts only when the mode changes; with pathSelector unset just the field is updated.
	 */
	public final void setNavigationMode(int mode) {
		if (navigationMode != mode) {
			navigationMode = mode;
			if (pathSelector != null) {
                // Mode 1 applies the stored car_network_locate_cache preference; every other mode
                // enables the cache.
                if (navigationMode == 1) {
                    pathSelector.setCacheEnabled(this.carNetworkLocateCache);
                } else {
                    pathSelector.setCacheEnabled(true);
                }
			}
		}
	}

	public final void setLocNmeaInfo(long timestamp, String nmea) {
		if (coreManager != null) {
			coreManager.setLocNmeaInfo(timestamp, nmea);
		}
	}

	/**
	 * Always returns true; the route arrives later through the listener callbacks or
	 * callbackError, and a throwable here is only reported.
	 */
	public final boolean pushDriveRouteWithData(byte[] routeData, NaviPoi start, NaviPoi end, List<NaviPoi> wayPoints, int strategy) {
		try {
			searchPoiIdAndCalcRoute(start, end, wayPoints, strategy, routeData, false);
		} catch (Throwable e) {
			ErrorReporter.report(e, "A8C", "pushDriveRouteWithData");
		}
		return true;
	}

	/**
	 * Same contract as pushDriveRouteWithData: returns true at once and hands the JSON to
	 * CalcRouteTask through calculateDriveRouteWithJson.
	 */
	public final boolean pushDriveRouteWithJson(JSONObject json, NaviPoi start, NaviPoi end, List<NaviPoi> wayPoints, int strategy) {
		try {
			calculateDriveRouteWithJson(start, end, wayPoints, strategy, json);
		} catch (Throwable e) {
			ErrorReporter.report(e, "A8C", "pushDriveRouteWithData");
		}
		return true;
	}

	/**
	 * push driver route data and guidance data
	 * @param strategy
	 * @param wayPoints
	 * @param to
	 * @param from
	 * @param routeData
	 * @param guideData
	 * @return
	 */
	public final boolean pushRouteGuideInternal(PoiItem from, PoiItem to, List<PoiItem> wayPoints, int strategy, float startCarAngle, byte[] routeData, byte[] guideData) {
		// Records the strategy as the location source type before the call; waypoints get the
		// unknown-bearing marker, so no start angle is set on them.
		try {
			NaviLocationHolder.setSourceType(strategy);

			CorePoiInfo start = toCorePoiInfoFromItem(from, startCarAngle);
			CorePoiInfo end = toCorePoiInfoFromItem(to, startCarAngle);
			List<CorePoiInfo> throughPoiList = new ArrayList<CorePoiInfo>();
			if (wayPoints != null) {
				for (PoiItem poi : wayPoints) {
					throughPoiList.add(toCorePoiInfoFromItem(poi, 0.1111F));
				}
			}
			// False when coreManager is null or the core rejects the data; a throwable also ends
			// in false.
			return coreManager != null && coreManager.pushRouteGuide(routeData, guideData, start, end, throughPoiList, strategy);

		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "cdrp");
		}
		return false;
	}

	/**
	 * push driver route data
	 * @param strategy
	 * @param wayPoints
	 * @param to
	 * @param from
	 * @param routeData
	 * @return
	 */
	public final boolean pushDriveRouteInternal(PoiItem from, PoiItem to, List<PoiItem> wayPoints, int strategy, float startCarAngle, byte[] routeData) {
		// Same conversion as pushRouteGuideInternal, but the core receives route bytes without
		// guide bytes.
		try {
			NaviLocationHolder.setSourceType(strategy);

			CorePoiInfo start = toCorePoiInfoFromItem(from, startCarAngle);
			CorePoiInfo end = toCorePoiInfoFromItem(to, startCarAngle);
			List<CorePoiInfo> throughPoiList = new ArrayList<CorePoiInfo>();
			if (wayPoints != null) {
				for (PoiItem poi : wayPoints) {
					throughPoiList.add(toCorePoiInfoFromItem(poi, 0.1111F));
				}
			}
			return coreManager != null && coreManager.pushDriveRoute(routeData, start, end, throughPoiList, strategy);

		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "cdrp");
		}
		return false;
	}

	public final void setEscortInfo(long progress) {
		if (coreManager != null) {
			coreManager.setEscortInfo(progress);
		}
	}

	public final void setCalRouteRestriction(int sourceType, boolean display, int groupId) {
		if (coreManager != null) {
			coreManager.setCalRouteRestriction(sourceType, display, groupId);
		}
	}

	public final void setRequestGridCross(boolean enable) {
		if (coreManager != null) {
			coreManager.setRequestGridCross(enable);
		}
	}

	public final void switchParallelRoad(int enable) {
		if (coreManager != null) {
			coreManager.switchParallelRoad(enable);
		}
	}

	public final void setExternalCloudControlConfig(String config) {
		if (coreManager != null) {
			coreManager.setExternalCloudControlConfig(config);
		}
	}

	public final void setExternalCloudControlEnable(boolean enable) {
		if (coreManager != null) {
			coreManager.setExternalCloudControlEnable(enable);
		}
	}

	/**
	 * A null car info is ignored; otherwise it is kept in carInfo even while coreManager is null,
	 * and the core also gets the ETA restriction flag taken from it.
	 */
	public final void setVehicleInfo(AMapCarInfo amapCarInfo) {
		if (amapCarInfo == null) {
			return;
		}
		this.carInfo = amapCarInfo;
		if (coreManager != null) {
			coreManager.setVehicleInfo(amapCarInfo);
			coreManager.setETARestriction(amapCarInfo.isRestriction());
		}
	}

	public final void setTravelInfo(AMapTravelInfo travelInfo) {
		if (travelInfo == null) {
			return;
		}
		if (coreManager != null) {
			coreManager.setTravelInfo(travelInfo);
		}
	}

	public final void playCustomTTS(SoundInfo soundInfo) {
		if (coreManager != null) {
			coreManager.playCustomTTS(soundInfo);
		}
	}

	/**
	 * naviState becomes 3 whether or not the core exists, and listeners are told through message
	 * 26 carrying 3.
	 */
	public final void setCruiseDetectedMode(final int type) {
		if (coreManager != null) {
			coreManager.setCruiseDetectedMode(type);
		}
		if (naviHandler != null) {
			naviHandler.obtainMessage(26, Integer.valueOf(3)).sendToTarget();
		}
		naviState = 3;
	}


	/**
	 * Core mode 0 ends cruising; naviState returns to -1 and message 38 is posted, as stopNavi
	 * does after a successful stop.
	 */
	public final void stopCruise() {
		if (coreManager != null) {
			coreManager.setCruiseDetectedMode(0);
		}
		if (naviHandler != null) {
			naviHandler.obtainMessage(38).sendToTarget();
		}
		naviState = -1;
	}

	/**
	 * Resumes the adapter first, then passes type - 1 to the core, e.g. type 1 becomes 0. Only on
	 * success are naviState set to type and message 26 posted; a failed start leaves naviState
	 * unchanged.
	 */
	public final boolean startNavi(final int type) {
		boolean success = false;
		try {
			if (naviAdapter != null) {
				naviAdapter.resumeAll();
			}
			if (coreManager != null) {
				success = coreManager.startNavi(type - 1);
			}
			if (success) {
				naviState = type;
				if (naviHandler != null) {
					naviHandler.obtainMessage(26, Integer.valueOf(type)).sendToTarget();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "startNavi");
		}
		return success;
	}

	public final boolean setBroadcastMode(int mode) {
		if (coreManager != null) {
			return coreManager.setBroadcastMode(mode);
		}
		return false;
	}

	/**
	 * Maps the main path's route type into routeType before starting: 1 to 0, 2 to 2, 3 to 1, 4 to
	 * 3, the same table as toRouteType; other values leave routeType as it was.
	 */
	public final boolean startNaviWithPath(final int type, AMapNaviPathGroup group) {
		boolean success = false;
		try {
			AMapNaviPath path = group.getMainPath();
			int tempType = path.getRouteType();
			if (1 == tempType) {
				this.routeType = 0;
			} else if (2 == tempType) {
				this.routeType = 2;
			} else if (3 == tempType) {
				this.routeType = 1;
			} else if (4 == tempType) {
				this.routeType = 3;
			}
			if (naviAdapter != null) {
				naviAdapter.resumeAll();
			}
			if (coreManager != null) {
				// The core starts from the group's native pointer; on success the group is
				// forwarded to the adapter before naviState changes.
				success = coreManager.startNaviWithPath(type - 1, group.getNativePtr());
			}
			if (success) {
				naviAdapter.forwardPathGroup(group);
				naviState = type;
				if (naviHandler != null) {
					naviHandler.obtainMessage(26, Integer.valueOf(type)).sendToTarget();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "startNaviWithPath");
		}
		return success;
	}

	/**
	 * Accepts only 12, 13 or 14, which become core indices 0 to 2; e.g. 13 selects index 1, and 15
	 * returns false without touching the core.
	 */
	public final boolean selectRoute(int routeIndex) {
		routeIndex -= 12;
		if (routeIndex > 2 || routeIndex < 0) {
			return false;
		}
		boolean isSuccess = false;
		try {
			if (coreManager != null) {
				isSuccess = coreManager.selectedRouteBeforeNavi(routeIndex);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "selectRoute");
		}
		return isSuccess;
	}

	/**
	 * Undoes the constructor's registrations and releases adapter, core and handler. One try
	 * covers every step, so an exception skips the remaining ones; once naviHandler is null,
	 * callbackError and the navigation-state messages send nothing.
	 */
	public final void destroy() {
		try {
			sensorManager.stop();
			appContext.unregisterReceiver(networkReceiver);
			AMapNaviCoreManager.setTheAppInForeground(false);
			NaviSession.destroyInstance();
			if (naviAdapter != null) {
				naviAdapter.destroy();
			}
			if (coreManager != null) {
				coreManager.stopNavi();
				coreManager.destroy();
			}
			if (poiItemCache != null) {
				poiItemCache.clear();
			}
			if (naviHandler != null) {
				naviHandler.destroy();
				naviHandler = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void pauseNavi() {
		if (coreManager != null) {
			coreManager.pauseNavi();
		}
	}

	public final void resumeNavi() {
		if (coreManager != null) {
			coreManager.resumeNavi();
		}
	}

	/**
	 * naviState and message 38 change only when the core reports a successful stop.
	 */
	public final boolean stopNavi() {
		boolean success = false;
		try {
			if (coreManager != null) {
				success = coreManager.stopNavi();
			}
			if (success) {
				naviState = -1;
				if (naviHandler != null) {
					naviHandler.obtainMessage(38).sendToTarget();
				}
			}
		} catch (Throwable e) {
			ErrorReporter.report(e, "A8C", "stopNavi");
		}
		return success;
	}

	public final Context getContext() {
		return appContext;
	}

	/**
	 * rspEndOnly is true when start is null or has neither coordinate nor POI id; the route then
	 * reaches the core with a null start instead of failing. Always returns true.
	 */
	public final boolean calculateDriveRouteWithPoi(NaviPoi start, NaviPoi end, List<NaviPoi> wayPoints, int strategy) {
		try {
			searchPoiIdAndCalcRoute(start, end, wayPoints, strategy, null,
					start == null || start.getCoordinate() == null && TextUtils.isEmpty(start.getPoiId()));
		} catch (Throwable e) {
			ErrorReporter.report(e, "A8C", "calculateDriveRoute by NaviPoi");
		}

		return true;
	}

	public final void calculateDriveRouteWithJson(NaviPoi start, NaviPoi end, List<NaviPoi> wayPoints, int strategy, JSONObject json) {
		// While navigating (naviState not -1) only a drive route, routeType 0, may be requested;
		// otherwise error kind 29 is reported and nothing is stored.
		if (-1 != naviState && 0 != routeType) {
			callbackError(new AMapCalcRouteResult(29));
			return;
		}
		// The fields are set before the task is queued so that the task can tell whether a later
		// call replaced them.
		this.startPoi = start;
		this.endPoi = end;
		this.wayPois = wayPoints;
		this.strategy = strategy;
		this.pushJson = json;
		NaviTaskExecutor.getInstance().execute(new CalcRouteTask(this, start, end, wayPoints, strategy, json));
	}

	//searchPoiIdInfoAndCalculateDriveRoute
	public final void searchPoiIdAndCalcRoute(final NaviPoi start, final NaviPoi end, final List<NaviPoi> wayPoints, final int strategy, final byte[] routeData, final boolean rspEndOnly) {
		// Same guard as calculateDriveRouteWithJson. The request, with routeData stored in
		// pushData, is recorded before queuing; the queued task resolves the points and calls the
		// core only if all five fields still hold these arguments.
		if (-1 != naviState && 0 != routeType) {
			callbackError(new AMapCalcRouteResult(29));
			return;
		}
		this.startPoi = start;
		this.endPoi = end;
		this.wayPois = wayPoints;
		this.strategy = strategy;
		this.pushData = routeData;

		NaviTaskExecutor.getInstance().execute(new NaviTask() {
			@Override
			public final void runTask() {
				try {

					// The batch POI search runs first so the conversions below find searched ids
					// in poiItemCache; its error, if any, is reported in place of the generic end
					// or start error.
					AMapCalcRouteResult errMsg = searchUncachedPois(start, end, wayPoints);
					PoiItem rspEndPoi = toEndPoiItem(end);
					if (rspEndPoi == null) {
						if (errMsg == null) {
							errMsg = new AMapCalcRouteResult(6);
							errMsg.setErrorDescription("终点错误");
						}
						callbackError(errMsg);
						return;
					}

					float rspStartBearing = 0.1111F;
					PoiItem rspStartPoi = toStartPoiItem(start);
					if (rspStartPoi != null) {
						rspStartBearing = getBearingAt(new NaviLatLng(rspStartPoi.getLatLonPoint().getLatitude(),
								rspStartPoi.getLatLonPoint().getLongitude()), start.getDirection());
					} else if (!rspEndOnly) {
						if (errMsg == null) {
							errMsg = new AMapCalcRouteResult(3);
							errMsg.setErrorDescription("起点错误");
						}
						callbackError(errMsg);
						return;
					}

					List<PoiItem> wayItems = getWayPoiItems(wayPoints);

					// A later request replaces these fields, and this task then ends without
					// calling the core or reporting anything.
					if (getStartPoi(NaviEngine.this) == start && getWayPois(NaviEngine.this) == wayPoints
							&& getEndPoi(NaviEngine.this) == end && getStrategy(NaviEngine.this) == strategy) {
						byte[] pushData = getPushData(NaviEngine.this);
						if (pushData == routeData) {
							boolean success = false;
							// Null route bytes mean a plain calculation, otherwise the bytes are
							// pushed; either success sets routeType to 0.
							if (routeData == null) {
								success = calculateDriveRouteSimple(rspStartPoi, rspEndPoi, wayItems, strategy, rspStartBearing);
							} else {
								success = pushDriveRouteInternal(rspStartPoi, rspEndPoi, wayItems, strategy, rspStartBearing, routeData);
							}
							if (success) {
								setRouteType(NaviEngine.this, 0);
							}
						}
					}
				} catch (Throwable e) {
					// Any throwable becomes error kind 19 through callbackError.
					e.printStackTrace();
					ErrorReporter.report(e, "A8C", "searchPoiIdInfoAndCalculateDriveRoute");
					AMapCalcRouteResult result = new AMapCalcRouteResult(19);
					result.setErrorDescription("引擎返回失败");
					callbackError(result);
				}
			}
		});
	}

	/**
	 * Builds NaviPois from ids alone, with no coordinate or name, so each id must resolve through
	 * the POI search; an unresolved start or end fails, and an unresolved waypoint is skipped by
	 * getWayPoiItems. Always returns true.
	 */
	public final boolean calculateDriveRouteNopioid(String startId, String endId, List<String> wayPoints, int strategy) {
		try {
			NaviPoi start = new NaviPoi(null, null, startId);
			NaviPoi end = new NaviPoi(null, null, endId);
			List<NaviPoi> way = new ArrayList<NaviPoi>();
			if (wayPoints != null && wayPoints.size() > 0) {
				for (String uid : wayPoints) {
					way.add(new NaviPoi(null, null, uid));
				}
			}
			searchPoiIdAndCalcRoute(start, end, way, strategy, null, false);
		} catch (Throwable e) {
			ErrorReporter.report(e, "A8C", "calculateDriveRoute by poiId");
		}

		return true;
	}

	/**
	 * The start is null and rspEndOnly is true, so the route is calculated without a start point.
	 */
	public final boolean calculateDriveRouteNopioidWithoutStartPoint(String endId, List<String> wayPoints, int strategy) {
		try {
			NaviPoi end = new NaviPoi(null, null, endId);
			List<NaviPoi> way = new ArrayList<NaviPoi>();
			if (wayPoints != null && wayPoints.size() > 0) {
				for (String uid : wayPoints) {
					way.add(new NaviPoi(null, null, uid));
				}
			}
			searchPoiIdAndCalcRoute(null, end, way, strategy, null, true);
		} catch (Throwable e) {
			ErrorReporter.report(e, "A8C", "calculateDriveRoute by poiId without start point");
		}

		return true;
	}

	/**
	 * Only the start carries startCarAngle; end and waypoints get the unknown-bearing marker.
	 * Returns false without a core or on any throwable.
	 */
	public final boolean calculateDriveRouteSimple(PoiItem from, PoiItem to, List<PoiItem> wayPoints, int strategy, float startCarAngle) {
		boolean success = false;
		try {
			NaviLocationHolder.setSourceType(strategy);

			CorePoiInfo start = toCorePoiInfoFromItem(from, startCarAngle);
			CorePoiInfo end = toCorePoiInfoFromItem(to, 0.1111F);
			List<CorePoiInfo> throughPoiList = new ArrayList<CorePoiInfo>();
			if (wayPoints != null) {
				for (PoiItem poi : wayPoints) {
					throughPoiList.add(toCorePoiInfoFromItem(poi, 0.1111F));
				}
			}
			if (coreManager != null) {
				success = coreManager.calculateDriveRoute(start, end, throughPoiList, strategy);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "calculateDriveRoute internal");
		}
		return success;
	}

	/**
	 * Only the last entry of endPoints is used, as the end point. The start is passed as null, and
	 * waypoints beyond the first 16 are dropped, e.g. 20 become 16.
	 */
	public final boolean calculateDriveRouteWithLatLng(List<NaviLatLng> endPoints, List<NaviLatLng> wayPoints, int strategy) {
		boolean success = false;
		try {
			if (-1 != naviState && 0 != routeType) {
				callbackError(new AMapCalcRouteResult(29));
				return false;
			}
			if (endPoints == null || endPoints.isEmpty()) {
				callbackError(new AMapCalcRouteResult(6));
				return false;
			}
			NaviLocationHolder.setSourceType(strategy);

			CorePoiInfo end = toCorePoiInfoFromLatLng(endPoints.subList(endPoints.size() - 1, endPoints.size()).get(0), 0.1111F);
			List<CorePoiInfo> throughPoiList = new ArrayList<CorePoiInfo>();
			if (wayPoints != null) {
				if (wayPoints.size() > 16) {
					wayPoints = wayPoints.subList(0, 16);
				}
				for (NaviLatLng pos : wayPoints) {
					throughPoiList.add(toCorePoiInfoFromLatLng(pos, 0.1111F));
				}
			}
			if (coreManager != null) {
				success = coreManager.calculateDriveRoute(null, end, throughPoiList, strategy);
			}
			if (success) {
				// routeType becomes 0 only when the core accepted the request.
				routeType = 0;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "calculateDriveRoute with multi start and end points");
		}
		return success;
	}

	/**
	 * Needs non-empty startPoints and endPoints and reports kind 3 or 6 otherwise, after the same
	 * navigating guard as the other drive requests.
	 */
	public final boolean calculateDriveRouteWithLatLngWithWay(List<NaviLatLng> startPoints, List<NaviLatLng> endPoints, List<NaviLatLng> wayPoints, int strategy) {
		boolean success = false;
		try {
			if (-1 != naviState && 0 != routeType) {
				callbackError(new AMapCalcRouteResult(29));
				return false;
			}
			if (startPoints == null || startPoints.isEmpty()) {
				callbackError(new AMapCalcRouteResult(3));
				return false;
			}
			if (endPoints == null || endPoints.isEmpty()) {
				callbackError(new AMapCalcRouteResult(6));
				return false;
			}
			NaviLocationHolder.setSourceType(strategy);

			float startAngle = 0.1111F;
			// The start bearing comes from the first two entries of startPoints when they differ. One
			// entry or two equal entries leave the 0.1111F marker for getBearingAt to resolve.
			if (startPoints.size() > 1) {
				LatLng latLng1 = new LatLng(startPoints.get(0).getLatitude(), startPoints.get(0).getLongitude());
				LatLng latLng2 = new LatLng(startPoints.get(1).getLatitude(), startPoints.get(1).getLongitude());
				if (!latLng1.equals(latLng2)) {
					startAngle = SdkUtils.calcBearing(latLng1, latLng2);
				}
			}
			// getBearingAt keeps a computed bearing and only resolves the marker, at the first
			// start entry. The start location is the last entry: for [A, B, C] the bearing runs
			// from A to B and the point is C.
			startAngle = getBearingAt(startPoints.get(0), startAngle);
			CorePoiInfo start = toCorePoiInfoFromLatLng(startPoints.subList(startPoints.size() - 1, startPoints.size()).get(0), startAngle);
			// The end is the last entry of endPoints; waypoints beyond the first 16 are dropped.
			CorePoiInfo end = toCorePoiInfoFromLatLng(endPoints.subList(endPoints.size() - 1, endPoints.size()).get(0), 0.1111F);
			List<CorePoiInfo> throughPoiList = new ArrayList<CorePoiInfo>();
			if (wayPoints != null) {
				if (wayPoints.size() > 16) {
					wayPoints = wayPoints.subList(0, 16);
				}
				for (NaviLatLng pos : wayPoints) {
					throughPoiList.add(toCorePoiInfoFromLatLng(pos, 0.1111F));
				}
			}

			if (coreManager != null) {
				success = coreManager.calculateDriveRoute(start, end, throughPoiList, strategy);
			}
			if (success) {
				routeType = 0;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "calculateDriveRoute with multi start and end points");
		}
		return success;
	}

	/**
	 * A POI-based travel route with no waypoints.
	 */
	public final boolean calculateWalkRouteWithStartAndEnd2(NaviPoi startPoi, NaviPoi endPoi, int strategy, int travelType) {
		return calculateWalkRouteByPoi(startPoi, null, endPoi, strategy, travelType);
	}

	public final boolean calculateWalkRouteByPoi(final NaviPoi start, final List<NaviPoi> wayPoints, final NaviPoi end, final int strategy, final int travelType) {
		// While navigating, the travel type's mapped route kind must equal routeType, e.g.
		// travelType 3 needs routeType 1.
		if (-1 != naviState && toRouteType(travelType) != routeType) {
			callbackError(new AMapCalcRouteResult(29));
			return false;
		}

		this.startPoi = start;
		this.endPoi = end;
		this.wayPois = wayPoints;
		this.strategy = strategy;

		NaviTaskExecutor.getInstance().execute(new NaviTask() {
			@Override
			public final void runTask() {
				try {

					AMapCalcRouteResult errMsg = searchUncachedPois(start, end, wayPoints);
					PoiItem rspEndPoi = toEndPoiItem(end);
					if (rspEndPoi == null) {
						if (errMsg == null) {
							errMsg = new AMapCalcRouteResult(6);
							errMsg.setErrorDescription("终点不在支持范围内");
						}
						callbackError(errMsg);
						return;
					}

					float rspStartBearing = 0.1111F;
					PoiItem rspStartPoi = toStartPoiItem(start);
                    // A missing start is an error only when start carries a POI id that didn't
                    // resolve; a start given by coordinates always converts, and one with neither
                    // goes to the core as null.
                    if (rspStartPoi != null) {
                        rspStartBearing = getBearingAt(new NaviLatLng(rspStartPoi.getLatLonPoint().getLatitude(),
                                rspStartPoi.getLatLonPoint().getLongitude()), start.getDirection());
                    } else if (start != null && !TextUtils.isEmpty(start.getPoiId())){
						if (errMsg == null) {
							errMsg = new AMapCalcRouteResult(3);
							errMsg.setErrorDescription("起点不在支持范围内");
						}
						callbackError(errMsg);
						return;
					}

					// Compared by identity as in searchPoiIdAndCalcRoute; a later request makes
					// this task end silently.
					if (getStartPoi(NaviEngine.this) == start && getEndPoi(NaviEngine.this) == end
							&& getStrategy(NaviEngine.this) == strategy && getWayPois(NaviEngine.this) == wayPoints) {
						CorePoiInfo startInfo = toCorePoiInfo(rspStartPoi, rspStartBearing);
						CorePoiInfo endInfo = toCorePoiInfo(rspEndPoi, 0.1111F);

						List<PoiItem> wayItems = getWayPoiItems(wayPoints);
						int size = wayItems == null ? 0 : wayItems.size();

						List<CorePoiInfo> throughPoiList = null;
						if (size > 0) {
							throughPoiList = new ArrayList<CorePoiInfo>();
							// At most 16 waypoints reach the core, matching the cap in
							// getWayPoiItems; an empty list is sent as null.
							for (int i = 0; i < size && i < 16; i++) {
								PoiItem selectedPoi = wayItems.get(i);
								throughPoiList.add(toCorePoiInfo(selectedPoi, 0.1111F));
							}
						}
						if (getCoreManager(NaviEngine.this).calculateTravelRoute(travelType, startInfo, throughPoiList, endInfo, strategy)) {
							// routeType follows toRouteType for the travel type, e.g. 2 stays 2
							// and 3 becomes 1.
							setRouteType(NaviEngine.this, toCoreRouteType(travelType));
						}
					}

				} catch (Throwable e) {
					e.printStackTrace();
					ErrorReporter.report(e, "A8C", "calculateTravelRoute POI");
					AMapCalcRouteResult result = new AMapCalcRouteResult(19);
					result.setErrorDescription("引擎返回失败");
					callbackError(result);
				}

			}
		});

		// Returns true once the task is queued; the outcome arrives through callbacks.
		return true;
	}

	public final boolean calculateWalkRouteWithLatLng2(NaviLatLng naviEnd, int strategy) {
		return calculateTravelRoute(null, naviEnd, strategy, false);
	}

	public final boolean calculateWalkRouteWithStartAndEnd2(NaviLatLng naviStart, NaviLatLng naviEnd, int strategy) {
		return calculateTravelRoute(naviStart, naviEnd, strategy, true);
	}

	/**
	 * strategy serves as the travel type: it is mapped by toRouteType for the guard and for
	 * routeType, and the core always receives TravelStrategy.SINGLE. Without needStart a null
	 * naviStart is allowed; startInfo is then null and getBearingAt resolves the bearing from the
	 * current location.
	 */
	public final boolean calculateTravelRoute(NaviLatLng naviStart, NaviLatLng naviEnd, int strategy, boolean needStart) {
		boolean success = false;
		try {

			if (-1 != naviState && toRouteType(strategy) != routeType) {
				callbackError(new AMapCalcRouteResult(29));
				return false;
			}

			if (needStart && naviStart == null) {
				callbackError(new AMapCalcRouteResult(3));
				return false;
			}
			if (naviEnd == null) {
				callbackError(new AMapCalcRouteResult(6));
				return false;
			}
			CorePoiInfo startInfo = toCorePoiInfoFromLatLng(naviStart, getBearingAt(naviStart, 0.1111F));
			CorePoiInfo endInfo = toCorePoiInfoFromLatLng(naviEnd, 0.1111F);
			if (coreManager != null) {
				success = coreManager.calculateTravelRoute(strategy, startInfo, endInfo, TravelStrategy.SINGLE.getValue());
			}
			if (success) {
				routeType = toRouteType(strategy);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return success;
	}

	/**
	 * Queues the query and returns true at once; the result goes to the given listener through
	 * RestrictAreaObserverImpl, and a failure is only printed.
	 */
	public final boolean getRestrictAreaInfo(final AMapNaviPath aMapNaviPath, final AMapNaviRestrictAreaInfoListener aMapNaviRestrictAreaInfoListener) {
		NaviTaskExecutor.getInstance().execute(new NaviTask() {
			@Override
			public final void runTask() {
				try {
					getCoreManager(NaviEngine.this).getRestrictareaInfo(aMapNaviPath,
							new RestrictAreaObserverImpl(getAppContext(NaviEngine.this), aMapNaviRestrictAreaInfoListener));
					return;
				} catch (Throwable e) {
					e.printStackTrace();
					return;
				}
			}
		});

		return true;
	}

	/**
	 * Calculates a route outside the engine's request state: no fields, navigating guard or
	 * routeType change. Failures go both to callbackError and to the listener, and success reaches
	 * the listener through RouteCalcListener.
	 */
	public final boolean independentCalculateRoute(final NaviPoi start, final NaviPoi end, final List<NaviPoi> wayPoints, final int strategy, final int source, final AMapNaviIndependentRouteListener listener) {
		// Computed on the calling thread: a start that is null or has neither coordinate nor POI
		// id lets the route begin without a start point.
		final boolean useCurrentAsStart = start == null || (start.getCoordinate() == null && TextUtils.isEmpty(start.getPoiId()));

		NaviTaskExecutor.getInstance().execute(new NaviTask() {
			@Override
			public final void runTask() {
				try {
					AMapCalcRouteResult errMsg = searchUncachedPois(start, end, wayPoints);
					PoiItem rspEndPoi = toEndPoiItem(end);
					if (rspEndPoi == null) {
						if (errMsg == null) {
							errMsg = new AMapCalcRouteResult(6);
							errMsg.setErrorDescription("终点错误");
						}
						callbackError(errMsg);
						if (listener != null) {
							listener.onIndependentCalculateFail(errMsg);
						}
						return;
					}

					float rspStartBearing = 0.1111F;
					PoiItem rspStartPoi = toStartPoiItem(start);
					if (rspStartPoi != null) {
						rspStartBearing = getBearingAt(new NaviLatLng(rspStartPoi.getLatLonPoint().getLatitude(),
								rspStartPoi.getLatLonPoint().getLongitude()), start.getDirection());

					} else if (!useCurrentAsStart) {
						if (errMsg == null) {
							errMsg = new AMapCalcRouteResult(3);
							errMsg.setErrorDescription("起点错误");
						}
						callbackError(errMsg);
						if (listener != null) {
							listener.onIndependentCalculateFail(errMsg);
						}
						return;
					}
					List<PoiItem> wayItems = getWayPoiItems(wayPoints);

					NaviLocationHolder.setSourceType(strategy);

					CorePoiInfo startPoi = toCorePoiInfo(rspStartPoi, rspStartBearing);
					CorePoiInfo endPoi = toCorePoiInfo(rspEndPoi, 0.1111F);
					List<CorePoiInfo> throughPoiList = new ArrayList<CorePoiInfo>();
					// getWayPoiItems never returns null, so the loop needs no check.
					for (PoiItem poi : wayItems) {
						throughPoiList.add(toCorePoiInfo(poi, 0.1111F));
					}
					getCoreManager(NaviEngine.this).independentCalculateRoute(startPoi, endPoi, throughPoiList, strategy, source,
							new RouteCalcListener(getAppContext(NaviEngine.this), listener));
				} catch (Throwable e) {
					e.printStackTrace();
					ErrorReporter.report(e, "A8C", "independentCalculateRoute");
					AMapCalcRouteResult result = new AMapCalcRouteResult(19);
					result.setErrorDescription("引擎返回失败");
					callbackError(result);
					if (listener != null) {
						listener.onIndependentCalculateFail(result);
					}
				}
			}
		});

		return true;
	}

	// 0.1111F stands for an unknown bearing; fall back to the recorded bearing or the last navi location
	public final float getBearingAt(NaviLatLng naviLatLng, float startBearing) {
		float result = startBearing;
		// Any bearing other than the marker is returned untouched.
		if (result != 0.1111F) {
			return result;
		}

		try {
			AMapNaviLocation lastLocation = naviAdapter.getNaviLocation();
			// An invalid point is replaced by the current location from NaviLocationHolder. The
			// last navi location's bearing is used only when pathSelector also returns the marker
			// and that location lies under 100 by SdkUtils.calculateDistance from the point. A
			// throwable is printed and the value reached so far is returned, the marker if
			// pathSelector is unset.
			if (!SdkUtils.isLatLngValid(naviLatLng)) {
				NaviLatLng currentLocation = NaviLocationHolder.getCurrentLatLng(appContext);
				result = pathSelector.getBearingAt(currentLocation.getLatitude(), currentLocation.getLongitude());
				if (result == 0.1111F && lastLocation != null
						&& SdkUtils.calculateDistance(lastLocation.getCoord(), currentLocation) < 100.0F) {
					result = lastLocation.getBearing();
				}
			} else {
				result = pathSelector.getBearingAt(naviLatLng.getLatitude(), naviLatLng.getLongitude());
				if (result == 0.1111F && lastLocation != null
						&& SdkUtils.calculateDistance(lastLocation.getCoord(), naviLatLng) < 100.0F) {
					result = lastLocation.getBearing();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return result;
	}

	public final int getNaviState() {
		return naviState;
	}

	//searchUncachedPOIs
	public final AMapCalcRouteResult searchUncachedPois(NaviPoi start, NaviPoi end, List<NaviPoi> wayPoints) {
		// Collects the ids of start, end and waypoints with no cache entry under their upper-cased
		// form and searches them in one batch; e.g. start "b01" cached as "B01" is skipped. An id
		// used twice is listed twice. Returns null when nothing was missing or the search
		// succeeded, else the search error.
		List<String> poiIds = new ArrayList<String>();

		if (start != null && !TextUtils.isEmpty(start.getPoiId()) && poiItemCache.get(toUpperKey(start.getPoiId())) == null) {
			poiIds.add(start.getPoiId());
		}
		if (end != null && !TextUtils.isEmpty(end.getPoiId()) && poiItemCache.get(toUpperKey(end.getPoiId())) == null) {
			poiIds.add(end.getPoiId());
		}

		if (wayPoints != null && wayPoints.size() > 0) {
			for (NaviPoi naviPoi : wayPoints) {
				if (naviPoi != null && !TextUtils.isEmpty(naviPoi.getPoiId())) {
					if (poiItemCache.get(toUpperKey(naviPoi.getPoiId())) == null) {
						poiIds.add(naviPoi.getPoiId());
					}
				}
			}
		}

		AMapCalcRouteResult errMsg = null;
		if (poiIds.size() > 0) {
			errMsg = batchSearchPoi(poiIds);
		}

		return errMsg;
	}

	/**
	 * Makes cache keys case-insensitive: "b01" and "B01" share an entry. Empty or null gives null,
	 * which no stored entry uses because batchSearchPoi skips empty keys.
	 */
	public static String toUpperKey(String str) {
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		return str.toUpperCase(Locale.ENGLISH);
	}

	/**
	 * Stores every returned entry under its upper-cased key and skips empty keys; nothing is
	 * stored when the search throws. Returns null on success.
	 */
	public final AMapCalcRouteResult batchSearchPoi(List<String> list) {
		AMapCalcRouteResult errMsg = null;
		HistoryKeywords keywordHolder = new HistoryKeywords();
		keywordHolder.setKeywords(list);
		PoiSearcher searcher = new PoiSearcher(appContext);
		try {
			final Map<String, PoiItem> result = searcher.search(keywordHolder);
			if (result != null) {
				for (Map.Entry<String, PoiItem> entry : result.entrySet()) {
					String key = toUpperKey(entry.getKey());
					if (!TextUtils.isEmpty(key)) {
						poiItemCache.put(key, entry.getValue());
					}
				}
			}
		} catch (final PoiSearchException e) {
			// Search error codes map to route error kinds and unlisted codes become 19; the
			// description gets a fixed search suffix and the detail keeps the exception message.
			int errorKind;
			switch (e.getErrorCode()) {
				case 1002:
					errorKind = 13;
					break;
				case 1010:
					errorKind = 17;
					break;
				case 1802:
				case 1803:
				case 1804:
				case 1806:
				case 1102:
				case 1103:
					errorKind = 2;
					break;
				case 1008:
					errorKind = 22;
					break;
				case 1009:
					errorKind = 24;
					break;
				default:
					errorKind = 19;
					break;
			}
			errMsg = new AMapCalcRouteResult(errorKind);
			errMsg.setErrorDescription(ErrorDescriptions.getErrorDescription(errorKind) + "[POI搜索]");
			errMsg.setErrorDetail(e.getMessage());
			e.printStackTrace();
		} catch (Throwable e) {
			errMsg = new AMapCalcRouteResult(19);
			errMsg.setErrorDescription("未知错误[POI搜索]");
			errMsg.setErrorDetail(e.getMessage());
			ErrorReporter.report(e, "A8C", "batchSearchPOI");
			e.printStackTrace();
		}

		return errMsg;

	}

	/**
	 * Prefers the cached search result for the POI id, otherwise builds an item from the
	 * coordinate with a null id; returns null when neither exists.
	 */
	public final PoiItem toStartPoiItem(NaviPoi naviPoi) {
		if (naviPoi == null) {
			return null;
		}
		PoiItem poiItem = null;
		try {
			if (!TextUtils.isEmpty(naviPoi.getPoiId())) {
				poiItem = poiItemCache.get(toUpperKey(naviPoi.getPoiId()));
			}
			if (poiItem == null && naviPoi.getCoordinate() != null) {
				LatLonPoint startLatLonPoint = new LatLonPoint(naviPoi.getCoordinate().latitude, naviPoi.getCoordinate().longitude);
				poiItem = new PoiItem(null, startLatLonPoint, naviPoi.getName(), naviPoi.getName());
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "getStartPoiItem");
		}
		return poiItem;
	}

	/**
	 * Same lookup as toStartPoiItem, applied to the end point.
	 */
	public final PoiItem toEndPoiItem(NaviPoi endPoi) {
		if (endPoi == null) {
			return null;
		}
		PoiItem endPOIItem = null;
		try {
			if (!TextUtils.isEmpty(endPoi.getPoiId())) {
				endPOIItem = poiItemCache.get(toUpperKey(endPoi.getPoiId()));
			}
			if (endPOIItem == null && endPoi.getCoordinate() != null) {
				LatLonPoint startLatLonPoint = new LatLonPoint(endPoi.getCoordinate().latitude, endPoi.getCoordinate().longitude);
				endPOIItem = new PoiItem(null, startLatLonPoint, endPoi.getName(), endPoi.getName());
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "getEndPoiItem");
		}
		return endPOIItem;
	}

	/**
	 * Nulls and points that resolve neither through the cache nor by coordinate are skipped;
	 * coordinate-built items keep the POI id, unlike the start and end. The result is capped at
	 * the first 16, e.g. 20 resolved give 16, and is never null.
	 */
	public final List<PoiItem> getWayPoiItems(List<NaviPoi> list) {
		List<PoiItem> wayPoints = new ArrayList<PoiItem>();
		if (list != null && !list.isEmpty()) {
			try {
				for (NaviPoi poi : list) {
					if (poi == null) {
						continue;
					}
					PoiItem selectedPoi = null;
					if (!TextUtils.isEmpty(poi.getPoiId())) {
						selectedPoi = poiItemCache.get(toUpperKey(poi.getPoiId()));
					}
					if (selectedPoi == null && poi.getCoordinate() != null) {
						LatLonPoint startLatLonPoint = new LatLonPoint(poi.getCoordinate().latitude, poi.getCoordinate().longitude);
						selectedPoi = new PoiItem(poi.getPoiId(), startLatLonPoint, poi.getName(), poi.getName());
					}
					if (selectedPoi != null) {
						wayPoints.add(selectedPoi);
					}
				}
				if (wayPoints.size() > 16) {
					return wayPoints.subList(0, 16);
				}
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.report(e, "A8C", "getWayPoiItem");
			}
		}
		return wayPoints;
	}

	/**
	 * Posts two messages: 29 with the error code and 41 with the full result. Nothing is sent once
	 * destroy has cleared naviHandler.
	 */
	public final void callbackError(AMapCalcRouteResult naviResult) {
		try {
			if (naviHandler != null) {
				naviHandler.obtainMessage(29, Integer.valueOf(naviResult.getErrorCode())).sendToTarget();
				naviHandler.obtainMessage(41, naviResult).sendToTarget();
			}
		} catch (Throwable e) {
			ErrorReporter.report(e, "A8C", "callbackErrorCode");
		}

	}

	/**
	 * Maps travel types to route kinds: 1 to 0, 3 to 1, 2 to 2, 4 to 3; any other value gives -1.
	 */
	public static int toRouteType(int strategy) {
		switch (strategy) {
			case 1:
				return 0;
			case 3:
				return 1;
			case 2:
				return 2;
			case 4:
				return 3;
			default:
				return -1;
		}
	}

	public static int toCoreRouteType(int routeType) {
		return toRouteType(routeType);
	}

	public final int getRouteType2() {
		return routeType;
	}

	public final void setSimulating(boolean simulating) {
		this.simulating = simulating;
	}

	public final boolean isSimulating() {
		return simulating;
	}

	/**
	 * Clamps to 9..120 before storing: 5 becomes 9, 150 becomes 120, 60 stays.
	 */
	public final void setEmulatorNaviSpeed(int speed) {
        speed = Math.max(9, speed);
		speed = Math.min(120, speed);
		this.emulatorSpeed = speed;
		if (coreManager != null) {
			coreManager.setEmulatorNaviSpeed(speed);
		}
	}

	public final void resetNaviState() {
		this.naviState = -1;
	}

	/**
	 * Returns false without a core or when the core call throws.
	 */
	public final boolean deleteCustomXMLElement(int moduleType, String tag, String name) {
		if (coreManager != null) {
			try {
				return coreManager.delateCustomXMLElement(moduleType, tag, name);
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.report(e, "AMapNaviCore", "delateCustomXMLElement");
			}
		}
		return false;
	}

	public final boolean deleteCustomXMLElementAttrib(int moduleType, String tag, String attribName) {
		if (coreManager != null) {
			try {
				return coreManager.delateCustomXMLElementAttrib(moduleType, tag, attribName);
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.report(e, "AMapNaviCore", "delateCustomXMLElementAttrib");
			}
		}
		return false;
	}

	/**
	 * An empty tag or attribute name makes this a no-op; a null value is sent as an empty string.
	 */
	public final void insertXMLElement(int moduleType, String tag, String attribName, String attribValue) {
		if (coreManager == null) {
			return;
		}
		if (TextUtils.isEmpty(tag)) {
			return;
		}
		if (TextUtils.isEmpty(attribName)) {
			return;
		}
		if (attribValue == null) {
			attribValue = "";
		}
		try {
			coreManager.insertXMLElement(moduleType, tag, attribName, attribValue);
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "AMapNaviCore", "insertXMLElement");
		}
	}

	/**
	 * Each map entry becomes its own insertXMLElement call under the same tag.
	 */
	public final void insertXMLElements(int moduleType, String tag, Map<String, String> attributes) {
		if (coreManager == null || attributes == null) {
			return;
		}
		if (attributes.size() > 0) {
			for (Map.Entry<String, String> entry : attributes.entrySet()) {
				if (entry != null) {
					insertXMLElement(moduleType, tag, entry.getKey(), entry.getValue());
				}
			}
		}
	}

	/**
	 * Unlike insertXMLElement, an empty value also skips the call.
	 */
	public final void configXMLElementAttrib(int moduleType, String tag, String name, String value) {
		if (coreManager == null) {
			return;
		}
		if (TextUtils.isEmpty(tag)) {
			return;
		}
		if (TextUtils.isEmpty(name)) {
			return;
		}
		if (TextUtils.isEmpty(value)) {
			return;
		}
		try {
			coreManager.configXMLElementAttrib(moduleType, tag, name, value);
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "AMapNaviCore", "configXMLElementAttrib");
		}
	}

	public final void configXMLElementAttribs(int moduleType, String tag, Map<String, String> attributes) {
		if (coreManager == null || attributes == null) {
			return;
		}
		if (attributes.size() > 0) {
			for (Map.Entry<String, String> entry : attributes.entrySet()) {
				if (entry != null) {
					configXMLElementAttrib(moduleType, tag, entry.getKey(), entry.getValue());
				}
			}
		}
	}

	public final void setSCTXPassangerAdiu(String path) {
		if (coreManager != null) {
			try {
				coreManager.setSCTXPassangerAdiu(path);
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.report(e, "AMapNaviCore", "setSCTXPassangerAdiu");
			}
		}
	}

	public final boolean playNaviManual() {
		if (coreManager != null) {
			return coreManager.playNaviManual();
		}
		return false;
	}

	/**
	 * Only drive routes, routeType 0, accept the manual report.
	 */
	public final boolean playTRManual(int eventId) {

		if (routeType != 0) {
			return false;
		}

		if (coreManager != null) {
			return coreManager.playTRManual(eventId);
		}
		return false;
	}

	public final Route getRoute(int tripID) {
		if (coreManager != null) {
			return coreManager.getRoute(tripID);
		}
		return null;
	}

	public final TravelRoute getTravelRoute(int tripID) {
		if (coreManager != null) {
			return coreManager.getTravelRoute(tripID);
		}
		return null;
	}

	public final String getPushDataNaviVersion() {
		if (coreManager != null) {
			return coreManager.getPushDataNaviVersion();
		}
		return null;
	}

	public final String getRouteVersion() {
		if (coreManager != null) {
			return coreManager.getRouteVersion();
		}
		return null;
	}

	public final String getRouteSdkVersion() {
		if (coreManager != null) {
			return coreManager.getRouteSdkVersion();
		}
		return null;
	}

	public final void setCPOrderId(String id) {
		if (coreManager != null) {
			try {
				coreManager.setCPOrderId(id);
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.report(e, "AMapNaviCore", "setCPOrderId");
			}

		}
	}

	public final void setCPProduct(String id) {
		if (coreManager != null) {
			try {
				coreManager.setCPProduct(id);
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.report(e, "AMapNaviCore", "setCPProduct");
			}

		}
	}

	public final void changeNaviPathToMainPath(long id) {
		if (coreManager != null) {
			coreManager.changeNaviPathToMainPath(id);
		}
	}

	public final void setLabelId(String id) {
		if (coreManager != null) {
			coreManager.setLabelId(id);
		}
	}

	/**
	 * Enables traffic signals only when key equals the decoded trafficSignalKey; key must not be
	 * null.
	 */
	public final void setTrafficSignalEnable(String key) {
		if (key.equals(CodecUtil.decode(trafficSignalKey))) {
			coreManager.setTrafficSignalEnable(true);
		}
	}

	public String trafficSignalKey = "IVExUUlVF";

	public final void setTTSCameraIsOpen(boolean isOpen) {
		if (coreManager != null) {
			coreManager.setTTSCameraIsOpen(isOpen);
		}
	}

	public final void setTTSTrafficRadioIsOpen(boolean isOpen) {
		if (coreManager != null) {
			coreManager.setTTSTrafficRadioIsOpen(isOpen);
		}
	}

	public final void setServiceAreaDetailsEnable(boolean enable) {
		if (coreManager != null) {
			AMapNaviCoreManager.setServiceAreaDetailsEnable(enable);
		}
	}

	public final void setOnlineCarHailingXML(String txt) {
		if (coreManager != null) {
			coreManager.setOnlineCarHailingXML(txt);
		}
	}

	/**
	 * A false online_car_hailing_able preference, default true, forces NONE whatever type was
	 * passed.
	 */
	public final void setOnlineCarHailingType(AMapNaviOnlineCarHailingType onlineCarHailingType) {
		boolean onlineCarHailingAble = NaviPrefs.getBoolean(appContext, "online_car_hailing_able", true);
		if (coreManager != null) {
			coreManager.setOnlineCarHailingType(((!onlineCarHailingAble) ? AMapNaviOnlineCarHailingType.NONE : onlineCarHailingType).getValue());
		}
	}

	public final void setTMCEnable(boolean enable) {
		if (coreManager != null) {
			coreManager.setTMCEnable(enable);
		}
	}

	public final void setTruckMultiPathsNaviMode(boolean enable) {
		if (coreManager != null) {
			coreManager.setTruckMultiPathsNaviMode(enable);
		}
	}

	/**
	 * Returns the adapter's current path as AMapNaviPath, or null when there is none or the lookup
	 * throws; getPathTime and getTrafficStatuses2 build on it.
	 */
	public final AMapNaviPath getCurrentChosenNaviPath() {
		try {
			if (naviAdapter.getCurrentPath() != null) {
				return naviAdapter.getCurrentPath().amapNaviPath;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "getCurrentChosenNaviPath");
		}
		return null;
	}

	/**
	 * Estimated time of the chosen path in seconds; 0 without a path.
	 */
	public final int getPathTime() {
		AMapNaviPath path = getCurrentChosenNaviPath();
		return path != null ? path.getAllTime() : 0;
	}

	public final List<AMapTrafficStatus> getTrafficStatuses2() {
		try {
			if (getCurrentChosenNaviPath() != null) {
				return getCurrentChosenNaviPath().getTrafficStatuses();
			}
		} catch (Throwable e) {
			ErrorReporter.report(e, "A8C", "getTrafficStatuses");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Clears the adapter's routes at most once per 10 s window measured from
	 * lastTrafficUpdateTime, which only setLastTrafficUpdateTime changes.
	 */
	public final void updateTrafficStatus() {
		try {
			if (System.currentTimeMillis() - lastTrafficUpdateTime < 10000L) {
				return;
			}
			if (naviAdapter != null) {
				naviAdapter.clearRoutes();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "updateTrafficStatus");
		}
	}

	/**
	 * Pauses all adapter output; startNavi and startNaviWithPath resume it.
	 */
	public final void refreshNaviData() {
		if (naviAdapter != null) {
			naviAdapter.pauseAll();
		}
	}

	public final List<AMapNaviGuide> getNaviGuideList() {
		try {
			if (naviAdapter != null) {
				return naviAdapter.getGuides();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "getNaviGuideList");
		}
		return null;
	}

	/**
	 * For drive routes the core gets strategy 12, unless i differs from the stored source type;
	 * then the source type is updated first and 3 is sent. Other route kinds use
	 * reCalculateTravelRoute, and a false result is reported as error kind 19.
	 */
	public final boolean reCalculateRoute(int i) {
		boolean result = false;
		try {
			if (coreManager == null) {
				return false;
			}
			if (routeType == 0) {
				int strategy = 12;
				if (NaviLocationHolder.getSourceType() != i) {
					NaviLocationHolder.setSourceType(i);
					strategy = 3;
				}
				result = coreManager.reCalculateDriveRoute(NaviLocationHolder.getSourceType(), strategy);
			} else {
				result = coreManager.reCalculateTravelRoute();
			}
			if (!result) {
				callbackError(new AMapCalcRouteResult(19));
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "AMapNavi", "reCalculateRoute");
		}
		return result;
	}

	public final void setExtraInfoDataForTBT(String info) {
		if (coreManager != null) {
			try {
				coreManager.setExtraInfoDataForTBT(info);
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.report(e, "AMapNaviCore", "setExtraInfoDataForTBT");
			}
		}
	}

	public final boolean isShareBizScene() {
		return shareBizScene;
	}

	/**
	 * The field is written under the engine's lock, and only while coreManager exists.
	 */
	public final void setShareBizScene(boolean enable) {
		if (coreManager != null) {
			try {
				synchronized (this) {
					shareBizScene = enable;
				}
				coreManager.setShareBizScene(enable);
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.report(e, "AMapNaviCore", "setShareBizScene");
			}
		}
	}

	public final void setPathSelector(LocationHelper pathSelector) {
		this.pathSelector = pathSelector;
	}

	public final void setLastTrafficUpdateTime(long lastTrafficUpdateTime) {
		this.lastTrafficUpdateTime = lastTrafficUpdateTime;
	}

	/**
	 * The listener methods delegate to naviHandler, which is null after destroy.
	 */
	public final void addAimlessModeListener(AimlessModeListener listener) {
		naviHandler.addAimlessModeListener(listener);
	}

	public final void removeAimlessModeListener(AimlessModeListener listener) {
		naviHandler.removeAimlessModeListener(listener);
	}

	public final void addParallelRoadListener(ParallelRoadListener listener) {
		naviHandler.addParallelRoadListener(listener);
	}

	public final void removeParallelRoadListener(ParallelRoadListener listener) {
		naviHandler.removeParallelRoadListener(listener);
	}

	public final void addNaviListener(AMapNaviListener listener) {
		naviHandler.addNaviListener(listener);
	}

	public final void removeNaviListener(AMapNaviListener listener) {
		naviHandler.removeNaviListener(listener);
	}

	//<editor-fold desc="Helpers">

	public static Context getAppContext(NaviEngine local) {
		// Static accessors through which CalcRouteTask and the queued tasks read and call engine
		// state.
		return local.appContext;
	}

	public static AMapNaviCoreManager getCoreManager(NaviEngine local) {
		return local.coreManager;
	}

	public static JSONObject getPushJson(NaviEngine local) {
		return local.pushJson;
	}

	public static List getWayPois(NaviEngine local) {
		return local.wayPois;
	}

	public static PoiItem toStartPoiItem(NaviEngine local, NaviPoi pt) {
		return local.toStartPoiItem(pt);
	}

	public static AMapCalcRouteResult searchUncachedPois(NaviEngine local, NaviPoi startPoi, NaviPoi endPoi, List<NaviPoi> wayPois) {
		return local.searchUncachedPois(startPoi, endPoi, wayPois);
	}

	public static float getBearingAt(NaviEngine navi, NaviLatLng endPos, float progress) {
		return navi.getBearingAt(endPos, progress);
	}

	public static PoiItem toEndPoiItem(NaviEngine local, NaviPoi pt) {
		return local.toEndPoiItem(pt);
	}

	public static void callbackError(NaviEngine local, AMapCalcRouteResult errMsg) {
		local.callbackError(errMsg);
	}

	public static List<PoiItem> getWayPoiItems(NaviEngine local, List<NaviPoi> wayPois) {
		return local.getWayPoiItems(wayPois);
	}

	public static CorePoiInfo toCorePoiInfo(PoiItem poi, float bearing) {
		return toCorePoiInfoFromItem(poi, bearing);
	}

	public static int getStrategy(NaviEngine local) {
		return local.strategy;
	}

	/**
	 * Returns the value it stored.
	 */
	public static int setRouteType(NaviEngine local, int routeType) {
		local.routeType = routeType;
		return routeType;
	}

	public static NaviPoi getStartPoi(NaviEngine local) {
		return local.startPoi;
	}

	public static NaviPoi getEndPoi(NaviEngine local) {
		return local.endPoi;
	}

	public static boolean calculateDriveRouteSimple(NaviEngine local, PoiItem rspStartPoi, PoiItem rspEndPoi, List<PoiItem> wayItems, int strategy, float rspStartBearing) {
		return local.calculateDriveRouteSimple(rspStartPoi, rspEndPoi, wayItems, strategy, rspStartBearing);
	}

	public static byte[] getPushData(NaviEngine local) {
		return local.pushData;
	}

	public static boolean pushRouteGuideData(NaviEngine local, PoiItem startPoi, PoiItem endPoi, List<PoiItem> wayPois, int strategy, float startBearing, byte[] routeData, byte[] guideData) {
		return local.pushRouteGuideInternal(startPoi, endPoi, wayPois, strategy, startBearing, routeData, guideData);
	}

	public static boolean pushDriveRouteData(NaviEngine local, PoiItem startPoi, PoiItem endPoi, List<PoiItem> wayPois, int strategy, float startBearing, byte[] routeData) {
		return local.pushDriveRouteInternal(startPoi, endPoi, wayPois, strategy, startBearing, routeData);
	}

	/**
	 * Returns null for a null item, so an unresolved start reaches the core as null. startAngle is
	 * set only for a real bearing, and a throwable part-way keeps the fields already copied.
	 */
	public static CorePoiInfo toCorePoiInfoFromItem(PoiItem poi, float bearing) {
		if (poi == null) {
			return null;
		}
		CorePoiInfo info = new CorePoiInfo();
		try {
			info.mid = poi.getPoiId();
			if (poi.getLatLonPoint() != null) {
				info.locPoint = new NaviLatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
			}
			if (poi.getEnter() != null) {
				info.enterLocPoint = new NaviLatLng(poi.getEnter().getLatitude(), poi.getEnter().getLongitude());
			}
			info.typeCode = poi.getTypeCode();
			info.parentID = poi.getParentid();
			info.name = poi.getTitle();
			// 0.1111F stands for an unknown bearing
			if (bearing != 0.1111F) {
				info.startAngle = bearing;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Same rules as toCorePoiInfoFromItem, for a bare coordinate.
	 */
	public static CorePoiInfo toCorePoiInfoFromLatLng(NaviLatLng latLng, float bearing) {
		if (latLng == null) {
			return null;
		}
		CorePoiInfo info = new CorePoiInfo();
		try {
			info.locPoint = new NaviLatLng(latLng.getLatitude(), latLng.getLongitude());
			// 0.1111F stands for an unknown bearing
			if (bearing != 0.1111F) {
				info.startAngle = bearing;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return info;
	}

	//</editor-fold>

}
