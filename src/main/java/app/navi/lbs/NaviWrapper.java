/*
 * Wraps a navigation engine, a location helper, a speech player and a settings object behind one
 * object that apps call for routing, guidance, speech and location feeding. The constructor loads
 * the native library and configuration, builds the engine, starts internal location with this
 * object as listener, then pushes preference-driven limits and switches into the engine. Position
 * fixes arrive either from the helper through onLocationChanged or from the caller through
 * feedExternalLocation, and the externalLocationEnabled flag decides which one reaches setLocation
 * and then the engine. Most methods forward to naviCore only when it is non-null and report any
 * Throwable instead of throwing. Once destroyNavi has nulled the engine and helper, those guarded
 * methods return false, null or -1. startNavi and startNaviWithPath go ahead only when
 * getNaviStatus returns -1, and each records a stats event with the path time.
 */
package app.navi.lbs;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.BaseBundle;
import android.provider.Settings;

import com.amap.api.col.navi.NaviLocationListener;
import com.amap.api.col.navi.NaviEngine;
import com.amap.api.col.navi.NaviHandler;
import com.amap.api.col.navi.CloudSwitches;
import com.amap.api.location.AMapLocation;
import com.amap.api.navi.AMapNaviIndependentRouteListener;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviNetWorkProxy;
import com.amap.api.navi.AMapNaviRestrictAreaInfoListener;
import com.amap.api.navi.AimlessModeListener;
import com.amap.api.navi.NaviSetting;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.TTSPlayListener;
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.AMapTravelInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.autonavi.ae.guide.SoundInfo;
import com.autonavi.amap.mapcore.MsgProcessor;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.config.AMapBuildConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements NaviLocationListener so the LocationHelper built in the constructor can call back
 * into this instance with location fixes and NMEA sentences.
 */
public final class NaviWrapper implements NaviLocationListener {

    /**
     * Set to the application context taken from the constructor argument. checkGpsStatus, playTts,
     * the stats events and destroyNavi all read it.
     */
    public Context context;
    /**
     * Every delegating method checks this engine for null before using it. It stays null if
     * construction fails before the engine is built, and destroyNavi sets it back to null.
     */
    public NaviEngine naviCore;
    /**
     * Source of internal fixes. It is started during construction, stopped and restarted through
     * stopGps, startGps and setExternalLocationEnabled, and destroyed and nulled by destroyNavi.
     */
    public LocationHelper gpsHelper;
    /**
     * Built around the engine in the constructor and returned by getNaviSetting. destroyNavi calls
     * destroy on it but keeps the reference.
     */
    public NaviSetting naviSetting;
    /**
     * Shared player from TtsNaviPlayer.getInstance, started during construction. setInternalTtsUse
     * attaches it to the engine as a navi listener or detaches it. destroyNavi only pauses it and
     * keeps the reference.
     */
    public TtsNaviPlayer ttsManager;
    /**
     * Becomes true once startAimlessMode has handed a mode to the engine. While it is true a
     * second start does nothing, until stopAimlessMode clears it.
     */
    public boolean aimlessModeActive = false;

    /**
     * Cache for checkGpsProvider. Together with gpsAvailable it holds the first successful answer
     * for the life of the wrapper, because nothing in this class resets either flag.
     */
    public boolean gpsChecked = false;
    public boolean gpsAvailable = false;
    /**
     * When true, onLocationChanged drops internal fixes and feedExternalLocation forwards caller
     * fixes. startNavi and startNaviWithPath also skip their GPS check and start.
     */
    public boolean externalLocationEnabled = false;

    /**
     * Called by the location helper for each internal fix.
     */
    @Override
    public final void onLocationChanged(AMapLocation aMapLocation) {
        try {
            // Internal fixes are dropped while the caller supplies locations, so the engine never
            // mixes the two sources through this path.
            if (externalLocationEnabled) {
                return;
            }
            // Internal fixes are tagged with source code 2 for setGpsInfo. External fixes carry
            // whatever code the caller passes to feedExternalLocation.
            setLocation(2, aMapLocation);
            NaviEngine naviEngine = naviCore;
            if (naviEngine != null) {
                // Service-area details are re-enabled on the engine after every accepted internal
                // fix. The external path through feedExternalLocation never makes this call.
                naviEngine.setServiceAreaDetailsEnable(true);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "AMapNavi", "onLocationChanged");
        }
    }

    /**
     * Passes each NMEA sentence and its timestamp straight to the engine. Unlike
     * onLocationChanged, it does not check externalLocationEnabled.
     */
    @Override
    public final void onNmeaReceived(long j, String str) {
        try {
            NaviEngine naviEngine = naviCore;
            if (naviEngine != null) {
                naviEngine.setLocNmeaInfo(j, str);
            }
        } catch (final Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "onNmeaReceived");
        }
    }

    /**
     * Runs the whole start-up inside one try. A failure at any step is reported and the
     * constructor still returns, leaving every later field null, and the null checks in the other
     * methods keep such a partly built wrapper from throwing.
     */
    public NaviWrapper(Context context) {
        try {
            Context applicationContext = context.getApplicationContext();
            context.getApplicationContext();
            // Hands the application context to ViewInflater before anything else is built, so the
            // steps below and the methods called later all see the same context.
            ViewInflater.setContext(applicationContext);
            this.context = applicationContext;

            // Runs before any engine object is constructed. It loads the shared library at most
            // once per process and then passes native init info.
            loadNativeLib(applicationContext);

            // Copies the static cloudControlEnabled setting from SdkUtils into the core manager
            // before configuration is loaded.
            AMapNaviCoreManager.setCustomCloudControlEnable(SdkUtils.cloudControlEnabled);

            NaviLogger.init(applicationContext);

            // Loads the shared ConfigManager, then the cloud switches and the initializer, before
            // the engine is created. This way the engine is built after those loads have run.
            ConfigManager configManager = ConfigManager.getInstance();
            configManager.load(applicationContext);

            CloudSwitches.load(applicationContext);
            NaviInitializer.initialize(applicationContext);

            // Created before the helper below, because setPathSelector needs both objects to
            // exist.
            this.naviCore = new NaviEngine(applicationContext);

            LocationHelper gpsHelper = new LocationHelper(applicationContext);
            this.gpsHelper = gpsHelper;
            // The listener is attached before location starts, so every fix from
            // startDefaultLocation goes to onLocationChanged.
            gpsHelper.setLocationListener(this);
            this.gpsHelper.startDefaultLocation();
            this.gpsHelper.registerNmeaListener();
            // Gives the helper to the engine directly as its path selector, in addition to the
            // fixes forwarded through setLocation.
            this.naviCore.setPathSelector(this.gpsHelper);

            // Each preference falls back to the default shown when nothing is stored. These reads
            // use the context argument as passed, not the application context.
            boolean requestGridCross = NaviPrefs.getBoolean(context, "request_grid_cross_able", true);
            boolean routeDisLimitRideAble = NaviPrefs.getBoolean(context, "route_dis_limit_ride_able", true);
            boolean routeDisLimitWalkAble = NaviPrefs.getBoolean(context, "route_dis_limit_walk_able", true);
            boolean routeDisLimitTruckAble = NaviPrefs.getBoolean(context, "route_dis_limit_truck_able", true);
            int routeDisLimitRideMax = NaviPrefs.getInt(context, "route_dis_limit_ride_max", 1200);
            int routeDisLimitWalkMax = NaviPrefs.getInt(context, "route_dis_limit_walk_max", 100);
            int routeDisLimitTruckMax = NaviPrefs.getInt(context, "route_dis_limit_truck_max", 5000);

            // Codes 1, 2 and 5 each get their own enable flag and maximum. With nothing stored,
            // all three are enabled, with maximums of 1200, 100 and 5000 in that order.
            this.naviCore.setRequestGridCross(requestGridCross);
            this.naviCore.setCalRouteRestriction(1, routeDisLimitRideAble, routeDisLimitRideMax);
            this.naviCore.setCalRouteRestriction(2, routeDisLimitWalkAble, routeDisLimitWalkMax);
            this.naviCore.setCalRouteRestriction(5, routeDisLimitTruckAble, routeDisLimitTruckMax);

            boolean posCustomConfigAble = NaviPrefs.getBoolean(context, "pos_custom_config_able", true);
            // Defaults to true, so external cloud-control config is on unless the stored
            // preference turns it off.
            this.naviCore.setExternalCloudControlEnable(posCustomConfigAble);

            // Nine positioning switches. All default to false except car_network_locate_able,
            // which defaults to true.
            boolean posYawOptAble = NaviPrefs.getBoolean(context, "pos_yaw_opt_able", false);
            boolean posRoutingTilesDownloadAble = NaviPrefs.getBoolean(context, "pos_routingtiles_download_able", false);
            boolean carNetworkLocateAble = NaviPrefs.getBoolean(context, "car_network_locate_able", true);
            boolean posNetworkOptAble = NaviPrefs.getBoolean(context, "pos_network_opt_able", false);
            boolean posSnrDownloadAble = NaviPrefs.getBoolean(context, "pos_snr_download_able", false);
            boolean posBeltwayDownloadAble = NaviPrefs.getBoolean(context, "pos_beltway_download_able", false);
            boolean posSimpleLogAble = NaviPrefs.getBoolean(context, "pos_simple_log_able", false);
            boolean posDetailLogWriteAble = NaviPrefs.getBoolean(context, "pos_detail_log_write_able", false);
            boolean posDetailLogUploadAble = NaviPrefs.getBoolean(context, "pos_detail_log_upload_able", false);

            // The nine flags are passed by position, so their order here must match the parameter
            // order of setInnerCloudControlConfig.
            this.naviCore.setInnerCloudControlConfig(posYawOptAble, posRoutingTilesDownloadAble, carNetworkLocateAble, posNetworkOptAble, posSnrDownloadAble, posBeltwayDownloadAble, posSimpleLogAble, posDetailLogWriteAble, posDetailLogUploadAble);

            // Built after all engine configuration above, with the engine passed in.
            this.naviSetting = new NaviSetting(applicationContext, this.naviCore);
            // The player is fetched and started at construction, but it is not attached to the
            // engine as a listener until setInternalTtsUse(true) is called.
            this.ttsManager = TtsNaviPlayer.getInstance(context);
            this.ttsManager.start();

            // Publishes this instance through a static field on NaviSettings. Each newly
            // constructed wrapper overwrites the previous one.
            NaviSettings.naviWrapper = this;
            CloudSwitches.OooOO0(context);
            CloudSwitches.OooO0o(context);
            CloudSwitches.OooOOO0(context);
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "init");
        }
    }

    /**
     * Packs four avoid flags into one strategy integer through StrategyConverter. Any failure is
     * reported under strategyConvert and yields 0.
     */
    public static int convertStrategy(boolean shouldAvoidCongestion, boolean shouldAvoidHighway, boolean shouldAvoidCost, boolean shouldAvoidManyTime) {
        try {
            return StrategyConverter.convert(shouldAvoidCongestion, shouldAvoidHighway, shouldAvoidCost, shouldAvoidManyTime);
        } catch (Throwable th) {
            ErrorReporter.report(th, "AMapNavi", "strategyConvert");
            return 0;
        }
    }

    /**
     * Static, so it can run before any wrapper exists. A failure anywhere in it is reported under
     * the AeUtil tag and never thrown.
     */
    public static void loadNativeLib(Context context) {
        try {
            // The static isSoLoaded flag is set only after loadLibrary returns. A failed load
            // leaves it false, so the next call tries again.
            if (!AMapBuildConfig.isSoLoaded) {
                System.loadLibrary(AMapBuildConfig.SO_FILENAME);
                AMapBuildConfig.isSoLoaded = true;
            }
            // Native init info is sent on every call in which the provider reports availability,
            // even when the library was already loaded. The key is fetched twice from the same
            // provider instance.
            if (EngineInfoProvider.getInstance(SdkUtils.getConfigKey()).isAvailable(context)) {
                MsgProcessor.nativeInitInfo(context, EngineInfoProvider.getInstance(SdkUtils.getConfigKey()).getKey(context), "navi", "10.1.302", "10.1.302", SdkUtils.sdkKey);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "AeUtil", "loadLib");
        }
    }

    /**
     * Reads static TtsConfig.ttsReady. setInternalTtsUse sets it and destroyNavi clears it, so the
     * value is shared by all wrappers in the process.
     */
    public static boolean isTtsReady() {
        return TtsConfig.ttsReady;
    }

    /**
     * Timeouts under 3000 are raised to 3000. For example, 1500 becomes 3000 and 8000 is kept. The
     * value goes into a static field, so it applies process-wide.
     */
    public static void setConnectionTimeout(int timeout) {
        try {
            if (timeout < 3000) {
                timeout = 3000;
            }
            com.amap.api.navi.core.network.b.b = timeout;
        } catch (final Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "setConnectionTimeout");
        }
    }

    /**
     * Uses the same 3000 floor as setConnectionTimeout. A request of 0 or a negative number ends
     * up as 3000.
     */
    public static void setSoTimeout(int timeout) {
        try {
            if (timeout < 3000) {
                timeout = 3000;
            }
            com.amap.api.navi.core.network.b.a = timeout;
        } catch (final Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "setSoTimeout");
        }
    }

    /**
     * setInternalTtsUse also uses this to attach the speech player. With no engine the listener is
     * silently dropped.
     */
    public final void addNaviListener(AMapNaviListener aMapNaviListener) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.addNaviListener(aMapNaviListener);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "addAMapNaviListener");
        }
    }

    /**
     * Works out whether GPS can deliver fixes and posts the answer asynchronously instead of
     * returning it.
     */
    public final void checkGpsStatus() {
        try {
            boolean gpsEnabled = false;
            // The provider check is cached after its first success, while the location mode below
            // is read fresh on every call.
            boolean hasGpsProvider = checkGpsProvider((LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE));
            int i = Settings.Secure.getInt(this.context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
            // location mode 0 is off and 2 is battery saving, neither uses GPS
            if (i != Settings.Secure.LOCATION_MODE_OFF && i != Settings.Secure.LOCATION_MODE_BATTERY_SAVING) {
                // GPS counts as enabled only when the mode allows it and a GPS provider exists.
                // For example, high-accuracy mode with a GPS provider gives true, and
                // battery-saving mode gives false even with the provider present.
                gpsEnabled = hasGpsProvider;
            }

            // The result goes to the NaviHandler singleton as message 35, so listeners get it on
            // that handler's thread after this method returns.
            NaviHandler.getInstance().obtainMessage(35, Boolean.valueOf(gpsEnabled)).sendToTarget();
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "onGpsCheck");
        }
    }

    /**
     * Tears down in a fixed order. Location updates stop before NMEA is unregistered and the
     * helper is destroyed, and the helper is released before the engine is destroyed. A second
     * call skips the helper and engine blocks but repeats the rest.
     */
    public final void destroyNavi() {
        try {
            LocationHelper helper = this.gpsHelper;
            if (helper != null) {
                helper.stopLocation();
                this.gpsHelper.unregisterNmeaListener();
                this.gpsHelper.destroy();
                this.gpsHelper = null;
            }
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.destroy();
                // Nulling the engine turns every guarded method into a no-op from here on.
                // getNaviStatus then returns -1.
                this.naviCore = null;
            }
            TtsNaviPlayer ttsPlayer = this.ttsManager;
            if (ttsPlayer != null) {
                // Pauses the player rather than stopping it, and the reference is kept.
                ttsPlayer.pauseTts();
            }
            // Clears the shared last location and the four static speech flags, so isTtsReady
            // returns false for every wrapper afterwards.
            NaviLocationHolder.setLastLocation(null);
            this.naviSetting.destroy();
            TtsConfig.speaking = false;
            TtsConfig.ttsRunning = false;
            TtsConfig.ttsReady = false;
            TtsConfig.dataLoaded = false;
            NaviLogger.flushLogs();
            // Resets the NaviSettings singleton, which the constructor set to point at this
            // wrapper.
            NaviSettings instance = NaviSettings.getInstance(this.context);
            instance.reset();

        } catch (final Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "destroy");
        }
    }

    /**
     * Converts a platform Location into an AMapLocation and forwards it as source type i, but only
     * while externalLocationEnabled is true. A null location returns before any work is done.
     */
    public final void feedExternalLocation(int i, Location location) {
        if (location == null) {
            return;
        }
        try {
            AMapLocation aMapLocation = new AMapLocation(location);
            // A fix from the gps provider is tagged with location type 1. A fix from any other
            // provider, such as network, is tagged 7.
            if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                aMapLocation.setLocationType(1);
            } else {
                aMapLocation.setLocationType(7);
            }
            String string = null;
            // Copies the optional locationDetail string from the fix extras. When there are no
            // extras, or the key is absent, the detail is null.
            BaseBundle extras = location.getExtras();
            if (extras != null) {
                string = extras.getString("locationDetail");
            }
            aMapLocation.setLocationDetail(string);
            // The conversion runs even when external locations are disabled. The result is then
            // dropped rather than sent.
            if (this.externalLocationEnabled) {
                setLocation(i, aMapLocation);
            }
        } catch (final Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "setExtraGPSData");
        }
    }

    /**
     * Has no try block, so an exception from the engine reaches the caller, unlike the reporting
     * methods. With no engine the call does nothing.
     */
    public final void insertXmlElement(int nType, String key, String action, String type) {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine != null) {
            naviEngine.insertXMLElement(nType, key, action, type);
        }
    }

    /**
     * Both location paths end here. Because this method is public and does not check
     * externalLocationEnabled, calling it directly always forwards the fix to an existing engine.
     */
    public final void setLocation(int i, AMapLocation aMapLocation) {
        try {
            // A null location throws at this call. The throw is caught below and reported under
            // setLocation, and the engine is never called.
            aMapLocation.toString();
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.setGpsInfo(i, aMapLocation);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "setLocation");
        }
    }

    /**
     * Map-based form of insertXmlElement with the same rules: nothing happens without an engine,
     * and exceptions reach the caller.
     */
    public final void insertXmlElements(int loadMode, String key, Map<String, String> data) {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine != null) {
            naviEngine.insertXMLElements(loadMode, key, data);
        }
    }

    /**
     * The proxy is stored only on the engine. If the engine is missing, the call is silently
     * ignored.
     */
    public final void setNetworkProxy(AMapNaviNetWorkProxy aMapNaviNetWorkProxy) {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine != null) {
            naviEngine.setNetworkProxy(aMapNaviNetWorkProxy);
        }
    }

    /**
     * Like the other listener registrations, the listener is dropped when there is no engine.
     * Failures are reported under the core tag.
     */
    public final void addAimlessModeListener(AimlessModeListener aimlessModeListener) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.addAimlessModeListener(aimlessModeListener);
            }
        } catch (final Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "addAimlessModeListener");
        }
    }

    public final void addParallelRoadListener(ParallelRoadListener parallelRoadListener) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.addParallelRoadListener(parallelRoadListener);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "addParallelRoadListener");
        }
    }

    /**
     * The stats event is sent even when there is no engine.
     */
    public final void setOnlineCarHailingType(AMapNaviOnlineCarHailingType aMapNaviOnlineCarHailingType) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.setOnlineCarHailingType(aMapNaviOnlineCarHailingType);
            }
            StatsEvent event = new StatsEvent(this.context, "navi", "10.1.302", "O007");
            JSONObject object = new JSONObject();
            // The type's numeric value is recorded as a string. A null type throws here, and the
            // throw is reported under setAMapNaviOnlineCarHailingType.
            object.put("amap_navi_share", String.valueOf(aMapNaviOnlineCarHailingType.getValue()));
            event.setData(object.toString());
            EventReporter.report(event, this.context);
        } catch (Throwable th) {
            ErrorReporter.report(th, "AMapNavi", "setAMapNaviOnlineCarHailingType");
        }
    }

    /**
     * Forwards the listener to the player's setPlayListener. Without a player it is dropped.
     */
    public final void addTtsPlayListener(TTSPlayListener tTSPlayListener) {
        try {
            TtsNaviPlayer ttsPlayer = this.ttsManager;
            if (ttsPlayer != null) {
                ttsPlayer.setPlayListener(tTSPlayListener);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "addTTSPlayListener");
        }
    }

    /**
     * Hands vehicle data to the engine's setVehicleInfo. Failures are printed and reported.
     */
    public final void setCarInfo(AMapCarInfo aMapCarInfo) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.setVehicleInfo(aMapCarInfo);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "setCarInfo");
        }
    }

    /**
     * Travel info goes to the engine unchanged. If the engine is missing, the call is ignored.
     */
    public final void setTravelInfo(AMapTravelInfo aMapTravelInfo) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.setTravelInfo(aMapTravelInfo);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "setTravelInfo");
        }
    }

    /**
     * Logs the new state as 1 or 0, then switches the internal location source to match.
     */
    public final void setExternalLocationEnabled(boolean z) {
        try {
            NaviLogger.logWithTag("AMapNavi", "enableExternalLocation:" + (z ? 1 : 0));
            // The flag is set before location is stopped or started, so onLocationChanged begins
            // dropping or accepting fixes at once.
            this.externalLocationEnabled = z;
            // external fixes replace the internal GPS
            if (z) {
                stopGps();
            } else {
                // Turning external input off restarts internal location in its default mode, not
                // with an interval passed to startGpsWithInterval.
                startGps();
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "AMapNavi", "setIsUseExtraGPSData");
        }
    }

    /**
     * Catches only Exception and prints it without reporting, so an Error from the engine reaches
     * the caller.
     */
    public final void setExternalCloudControlConfig(String str) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.setExternalCloudControlConfig(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * z and z2 go into the static ready and data-loaded flags even when there is no player. Only
     * the listener attach or detach depends on the player.
     */
    public final void setInternalTtsUse(boolean z, boolean z2) {
        try {
            NaviLogger.logWithTag("AMapNavi", "isUseInternalTTS:" + (z ? 1 : 0));
            TtsConfig.ttsReady = z;
            TtsConfig.dataLoaded = z2;
            if (this.ttsManager != null) {
                // With the player attached as a navi listener, it receives engine guidance events
                // only while internal speech is on.
                if (z) {
                    this.addNaviListener(this.ttsManager);
                } else {
                    this.removeNaviListener(this.ttsManager);
                }
            }
        } catch (final Throwable th) {
            ErrorReporter.report(th, "AMapNavi", "setUseInnerVoice");
        }
    }

    /**
     * Reads the provider list once and caches whether GPS is in it. Later calls return the cached
     * value without touching the LocationManager argument.
     */
    public final boolean checkGpsProvider(LocationManager locationManager) {
        try {
            if (!this.gpsChecked) {
                List<String> providers = locationManager.getAllProviders();
                // A null provider list is cached as false. If getAllProviders throws, gpsChecked
                // stays false, so the next call tries again and returns false meanwhile.
                this.gpsAvailable = providers != null && providers.contains(LocationManager.GPS_PROVIDER);
                this.gpsChecked = true;
            }
        } catch (final Throwable th) {
            th.printStackTrace();
        }
        return this.gpsAvailable;
    }

    /**
     * Starts guidance on a path group the caller already has and returns the engine's answer. It
     * returns false if navigation is already in a state other than -1 or if anything throws.
     */
    public final boolean startNaviWithPath(int type, AMapNaviPathGroup aMapNaviPathGroup) {
        boolean startNaviWithPath = false;
        try {
            // -1 is also what getNaviStatus returns with no engine. In that case this check passes
            // and the engine call below throws, which is caught and gives false.
            if (-1 != getNaviStatus()) return false;

            // Only type 1 checks GPS and starts internal location, and only when the caller is not
            // supplying fixes.
            if (1 == type && !externalLocationEnabled) {
                checkGpsStatus();
                startGps();
            }

            // The logged type is one less than the argument. For example, type 1 is logged as 0
            // and type 2 as 1.
            NaviLogger.logWithTag("AMapNavi", "action:startNaviWithPath,type:" + (type - 1));
            startNaviWithPath = naviCore.startNaviWithPath(type, aMapNaviPathGroup);

            // The O004 event is sent whatever the engine returned. It carries the engine's path
            // time, read after navigation was started.
            String key = "O004";
            StatsEvent statsEvent = new StatsEvent(context, "navi", "10.1.302", key);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("param_long_second", String.valueOf(getNaviDurationSeconds()));
            statsEvent.setData(jSONObject.toString());
            EventReporter.report(statsEvent, context);
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "startNaviWithPath");
        }
        return startNaviWithPath;
    }

    /**
     * Same start sequence as startNaviWithPath, but the engine uses a path it already holds. The
     * same status guard, GPS handling and O004 event apply.
     */
    public final boolean startNavi(int type) {
        boolean startNavi = false;
        try {
            // Refuses to start while the engine reports any state other than -1, so a second call
            // during active guidance returns false without side effects.
            if (-1 != getNaviStatus()) return false;

            if (1 == type && !externalLocationEnabled) {
                checkGpsStatus();
                startGps();
            }

            NaviLogger.logWithTag("AMapNavi", "action:startNavi,type:" + (type - 1));
            startNavi = naviCore.startNavi(type);

            String key = "O004";
            StatsEvent statsEvent = new StatsEvent(context, "navi", "10.1.302", key);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("param_long_second", String.valueOf(getNaviDurationSeconds()));
            statsEvent.setData(jSONObject.toString());
            EventReporter.report(statsEvent, context);
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "startNavi");
        }
        return startNavi;
    }

    /**
     * Returns the engine's result. It returns false only when there is no engine, and exceptions
     * reach the caller.
     */
    public final boolean deleteCustomXmlElement(int type, String key, String value) {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine != null) {
            return naviEngine.deleteCustomXMLElement(type, key, value);
        }
        return false;
    }

    /**
     * Starts internal location with interval j. It returns true even when there is no helper, and
     * false only if startLocation throws.
     */
    public final boolean startGpsWithInterval(long j) {
        try {
            if (this.gpsHelper != null) {
                this.gpsHelper.startLocation(j);
            }
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "startGPS");
            return false;
        }
    }

    /**
     * Plans from the current position to naviLatLng. The walk-named methods pass mode 3 to the
     * shared walk-route calls, while the ride and e-bike methods pass 2 and 4.
     */
    public final boolean calculateWalkRouteFromStart(NaviLatLng naviLatLng) {
        try {
            NaviLogger.logWithTag("AMapNavi", "action:calculate");
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.calculateWalkRouteWithLatLng2(naviLatLng, 3);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateWalkRoute");
        }
        return false;
    }

    /**
     * A null path returns false before the engine is asked. The listener is passed on as given.
     */
    public final boolean checkRestrictArea(AMapNaviPath aMapNaviPath, AMapNaviRestrictAreaInfoListener aMapNaviRestrictAreaInfoListener) {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine == null || aMapNaviPath == null) {
            return false;
        }
        // The boolean comes straight from the engine, and any exception reaches the caller.
        return naviEngine.getRestrictAreaInfo(aMapNaviPath, aMapNaviRestrictAreaInfoListener);
    }

    /**
     * Start-and-end form of the walk calculation with mode 3. A throw is reported and gives false.
     */
    public final boolean calculateWalkRouteBetween(NaviLatLng naviLatLng, NaviLatLng naviLatLng2) {
        try {
            NaviLogger.logWithTag("AMapNavi", "action:calculate");
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.calculateWalkRouteWithStartAndEnd2(naviLatLng, naviLatLng2, 3);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateWalkRoute");
        }
        return false;
    }

    /**
     * Forwards start, end, waypoints and the integer i unchanged. Without an engine, or on a
     * throw, the result is false.
     */
    public final boolean calculateDriveRouteWithPois(NaviPoi naviPoi, NaviPoi naviPoi2, List<NaviPoi> list, int i) {
        try {
            NaviLogger.logWithTag("AMapNavi", "action:calculate");
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.calculateDriveRouteWithPoi(naviPoi, naviPoi2, list, i);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateDriveRoute4");
        }
        return false;
    }

    /**
     * A null travelStrategy throws at getValue. The throw is caught, reported as
     * calculateWalkRoute POI, and the result is false.
     */
    public final boolean calculateWalkRoutePoi(NaviPoi naviPoi, NaviPoi naviPoi2, TravelStrategy travelStrategy) {
        try {
            NaviLogger.logWithTag("AMapNavi", "action:calculate");
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.calculateWalkRouteWithStartAndEnd2(naviPoi, naviPoi2, travelStrategy.getValue(), 3);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateWalkRoute POI");
        }
        return false;
    }

    /**
     * Unlike the other route methods, this one neither logs nor catches. The listener and both
     * integers go to the engine untouched.
     */
    public final boolean calculateIndependentRoutes(NaviPoi naviPoi, NaviPoi naviPoi2, List<NaviPoi> list, int i, int i2, AMapNaviIndependentRouteListener aMapNaviIndependentRouteListener) {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine != null) {
            return naviEngine.independentCalculateRoute(naviPoi, naviPoi2, list, i, i2, aMapNaviIndependentRouteListener);
        }
        return false;
    }

    /**
     * Waypoint form of the walk POI calculation. The list sits between start and end in the
     * argument order, as the engine call expects.
     */
    public final boolean calculateWalkRouteViaPois(NaviPoi naviPoi, List<NaviPoi> list, NaviPoi naviPoi2, TravelStrategy travelStrategy) {
        try {
            NaviLogger.logWithTag("AMapNavi", "action:calculate");
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.calculateWalkRouteByPoi(naviPoi, list, naviPoi2, travelStrategy.getValue(), 3);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateWalkRoute POI");
        }
        return false;
    }

    /**
     * Passes the path id as a long. Failures are reported but not printed.
     */
    public final void selectMainPathId(long j) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.changeNaviPathToMainPath(j);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "AMapNaviCore", "selectMainPathID");
        }
    }

    /**
     * Coordinate lists for start and end plus the integer i go to the engine. Without an engine
     * the result is false.
     */
    public final boolean calculateDriveRouteByPoints(List<NaviLatLng> list, List<NaviLatLng> list2, int i) {
        try {
            NaviLogger.logWithTag("AMapNavi", "action:calculate");
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.calculateDriveRouteWithLatLng(list, list2, i);
            }
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateDriveRoute1");
            return false;
        }
    }

    /**
     * Name-based drive calculation. Both the missing-engine case and a throw yield false.
     */
    public final boolean calculateDriveRouteByNames(String str, String str2, List<String> list, int i) {
        try {
            NaviLogger.logWithTag("AMapNavi", "action:calculate");
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.calculateDriveRouteNopioid(str, str2, list, i);
            }
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "calculateDriveRoute2");
            return false;
        }
    }

    /**
     * Same as calculateDriveRouteByNames but without a start argument. The engine method named
     * WithoutStartPoint receives only the end, the waypoints and i.
     */
    public final boolean calculateDriveRouteWithWaypoints(String str, List<String> list, int i) {
        try {
            NaviLogger.logWithTag("AMapNavi", "action:calculate");
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.calculateDriveRouteNopioidWithoutStartPoint(str, list, i);
            }
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "calculateDriveRoute3");
            return false;
        }
    }

    /**
     * Asks the engine to speak caller text and returns whether the request was handed over. The
     * return value does not say whether the text was actually played.
     */
    public final boolean playTts(String str, boolean z) {
        try {
            // Custom speech can be switched off through tts_custom_able, which defaults to true.
            // When it is off the method returns false before building anything.
            if (!NaviPrefs.getBoolean(this.context, "tts_custom_able", true)) {
                return false;
            }
            boolean forcible = NaviPrefs.getBoolean(this.context, "tts_custom_forcible", true);
            SoundInfo soundInfo = new SoundInfo();
            soundInfo.text = str;
            soundInfo.type = -200;
            // Priority is 1 only when the caller asks for urgency and tts_custom_forcible allows
            // it, which it does by default. For example, z true with the preference false gives
            // -2.
            soundInfo.priority = (z && forcible) ? 1 : -2;
            soundInfo.uId = 0;
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.playCustomTTS(soundInfo);
                return true;
            }
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "playTTS");
            return false;
        }
    }

    /**
     * Drive calculation with explicit waypoint coordinates. The three lists keep their argument
     * order in the engine call.
     */
    public final boolean calculateDriveRouteWithPoints(List<NaviLatLng> list, List<NaviLatLng> list2, List<NaviLatLng> list3, int i) {
        try {
            NaviLogger.logWithTag("AMapNavi", "action:calculate");
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.calculateDriveRouteWithLatLngWithWay(list, list2, list3, i);
            }
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateDriveRoute");
            return false;
        }
    }

    /**
     * Hands a route in JSON form to the engine together with its endpoints. Without an engine the
     * result is false, and exceptions reach the caller.
     */
    public final boolean calculateRouteFromJson(JSONObject jSONObject, NaviPoi naviPoi, NaviPoi naviPoi2, List<NaviPoi> list, int i) {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine != null) {
            return naviEngine.pushDriveRouteWithJson(jSONObject, naviPoi, naviPoi2, list, i);
        }
        return false;
    }

    /**
     * Returns null when there is no engine. This lets callers tell a missing engine apart from any
     * version string.
     */
    public final String getPushDataNaviVersion() {
        NaviEngine naviEngine = this.naviCore;
        return naviEngine != null ? naviEngine.getPushDataNaviVersion() : null;
    }

    /**
     * Byte-array form of calculateRouteFromJson with the same null and exception rules.
     */
    public final boolean calculateRouteFromBytes(byte[] bArr, NaviPoi naviPoi, NaviPoi naviPoi2, List<NaviPoi> list, int i) {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine != null) {
            return naviEngine.pushDriveRouteWithData(bArr, naviPoi, naviPoi2, list, i);
        }
        return false;
    }

    /**
     * Passes the four values to the engine's configXMLElementAttrib. Like the insert methods, it
     * has no catch.
     */
    public final void configXmlElementAttrib(int loadMode, String key, String action, String type) {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine != null) {
            naviEngine.configXMLElementAttrib(loadMode, key, action, type);
        }
    }

    public final void configXmlElementAttribs(int loadMode, String key, Map<String, String> data) {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine != null) {
            naviEngine.configXMLElementAttribs(loadMode, key, data);
        }
    }

    /**
     * Without a player the listener is ignored. Failures are printed and reported under the core
     * tag.
     */
    public final void removeTtsPlayListener(TTSPlayListener playListener) {
        try {
            TtsNaviPlayer ttsPlayer = this.ttsManager;
            if (ttsPlayer != null) {
                ttsPlayer.removePlayListener(playListener);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "removeTTSPlayListener");
        }
    }

    public final void removeAimlessModeListener(AimlessModeListener aimlessModeListener) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.removeAimlessModeListener(aimlessModeListener);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "removeAimlessModeListener");
        }
    }

    /**
     * setInternalTtsUse(false) uses this to detach the speech player.
     */
    public final void removeNaviListener(AMapNaviListener aMapNaviListener) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.removeNaviListener(aMapNaviListener);
            }
        } catch (final Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "removeAMapNaviListener");
        }
    }

    public final void removeParallelRoadListener(ParallelRoadListener parallelRoadListener) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.removeParallelRoadListener(parallelRoadListener);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "removeParallelRoadListener");
        }
    }

    /**
     * Prints exceptions only. Nothing is reported, and Errors reach the caller.
     */
    public final void setOnlineCarHailingXml(String str) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.setOnlineCarHailingXML(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the engine's answer to playTRManual(i). It returns false with no engine or after a
     * reported throw.
     */
    public final boolean readTrafficInfo(int i) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.playTRManual(i);
            }
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "readTrafficInfo");
            return false;
        }
    }

    public final boolean deleteCustomXmlElementAttrib(int type, String key, String value) {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine != null) {
            return naviEngine.deleteCustomXMLElementAttrib(type, key, value);
        }
        return false;
    }

    /**
     * Ride form of the from-current-position calculation, passing mode 2.
     */
    public final boolean calculateRideRouteFromStart(NaviLatLng naviLatLng) {
        try {
            NaviLogger.logWithTag("AMapNavi", "action:calculate");
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.calculateWalkRouteWithLatLng2(naviLatLng, 2);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateRideRoute");
        }
        return false;
    }

    public final boolean calculateRideRouteBetween(NaviLatLng naviLatLng, NaviLatLng naviLatLng2) {
        try {
            NaviLogger.logWithTag("AMapNavi", "action:calculate");
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.calculateWalkRouteWithStartAndEnd2(naviLatLng, naviLatLng2, 2);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateRideRoute");
        }
        return false;
    }

    /**
     * Ride POI form with mode 2. A null strategy is reported as calculateRideRoute POI.
     */
    public final boolean calculateRideRoutePoi(NaviPoi naviPoi, NaviPoi naviPoi2, TravelStrategy travelStrategy) {
        try {
            NaviLogger.logWithTag("AMapNavi", "action:calculate");
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.calculateWalkRouteWithStartAndEnd2(naviPoi, naviPoi2, travelStrategy.getValue(), 2);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateRideRoute POI");
        }
        return false;
    }

    public final boolean calculateRideRouteViaPois(NaviPoi naviPoi, List<NaviPoi> list, NaviPoi naviPoi2, TravelStrategy travelStrategy) {
        try {
            NaviLogger.logWithTag("AMapNavi", "action:calculate");
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.calculateWalkRouteByPoi(naviPoi, list, naviPoi2, travelStrategy.getValue(), 2);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateRideRoute POI");
        }
        return false;
    }

    public final String getRouteVersion() {
        NaviEngine naviEngine = this.naviCore;
        return naviEngine != null ? naviEngine.getRouteVersion() : null;
    }

    /**
     * Passes the string to the engine's setSCTXPassangerAdiu. Only Exception is caught, and it is
     * printed.
     */
    public final void setPassengerAdiu(String str) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.setSCTXPassangerAdiu(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are reported without a stack trace being printed.
     */
    public final void setTruckMultipleRouteMode(boolean z) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.setTruckMultiPathsNaviMode(z);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "AMapNaviCore", "setTruckMultipleRouteNaviMode");
        }
    }

    /**
     * Logged as a recalculate action. Returns the engine's answer, or false with no engine or
     * after a throw.
     */
    public final boolean reCalculateRoute(int i) {
        try {
            NaviLogger.logWithTag("AMapNavi", "action:recalculate");
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.reCalculateRoute(i);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "reCalculateRoute");
        }
        return false;
    }

    /**
     * E-bike forms use mode 4 in the shared walk-route calls.
     */
    public final boolean calculateEleBikeRouteBetween(NaviLatLng naviLatLng, NaviLatLng naviLatLng2) {
        try {
            NaviLogger.logWithTag("AMapNavi", "action:calculate");
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.calculateWalkRouteWithStartAndEnd2(naviLatLng, naviLatLng2, 4);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateEleBikeRoute");
        }
        return false;
    }

    public final boolean calculateEleBikeRouteFromStart(NaviLatLng naviLatLng) {
        try {
            NaviLogger.logWithTag("AMapNavi", "action:calculate");
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.calculateWalkRouteWithLatLng2(naviLatLng, 4);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateEleBikeRoute without start");
        }
        return false;
    }

    public final boolean calculateEleBikeRoutePoi(NaviPoi naviPoi, NaviPoi naviPoi2, TravelStrategy travelStrategy) {
        try {
            NaviLogger.logWithTag("AMapNavi", "action:calculate");
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.calculateWalkRouteWithStartAndEnd2(naviPoi, naviPoi2, travelStrategy.getValue(), 4);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateEleBikeRoute POI");
        }
        return false;
    }

    public final String getRouteSdkVersion() {
        NaviEngine naviEngine = this.naviCore;
        return naviEngine != null ? naviEngine.getRouteSdkVersion() : null;
    }

    /**
     * The -1 fallback doubles as the value the start methods require before they will begin, so an
     * absent engine and the state -1 look the same to callers.
     */
    public final int getNaviStatus() {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine != null) {
            return naviEngine.getNaviState();
        }
        return -1;
    }

    /**
     * Returns the engine's current chosen path, or null with no engine or after a reported throw.
     */
    public final AMapNaviPath getNaviPath() {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.getCurrentChosenNaviPath();
            }
            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "getNaviPath");
            return null;
        }
    }

    public final List<AMapTrafficStatus> getTrafficStatuses() {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.getTrafficStatuses2();
            }
            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "getTrafficStatuses");
            return null;
        }
    }

    /**
     * No catch here, so an exception from setTMCEnable reaches the caller.
     */
    public final void setTrafficInfoUpdateEnabled(boolean z) {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine != null) {
            naviEngine.setTMCEnable(z);
        }
    }

    /**
     * Returns the engine's answer for mode i. It returns false when there is no engine or after a
     * reported throw.
     */
    public final boolean setBroadcastMode(int i) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.setBroadcastMode(i);
            }
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "setBroadcastMode");
            return false;
        }
    }

    /**
     * The map keys and values are whatever getMultiplePaths returns. Null means there is no engine
     * or the call failed.
     */
    public final HashMap<Integer, AMapNaviPath> getNaviPaths() {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.getMultiplePaths();
            }
            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "getNaviPaths");
            return null;
        }
    }

    public final void switchParallelRoad(int i) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.switchParallelRoad(i);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "switchParallelRoad");
        }
    }

    /**
     * Changes the player's volume mode. With no player the call is ignored.
     */
    public final void setVolumeMode(int i) {
        TtsNaviPlayer ttsPlayer = this.ttsManager;
        if (ttsPlayer != null) {
            ttsPlayer.setVolumeMode(i);
        }
    }

    public final List<AMapNaviGuide> getNaviGuideList() {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.getNaviGuideList();
            }
            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "getNaviGuideList");
            return null;
        }
    }

    public final NaviSetting getNaviSetting() {
        return this.naviSetting;
    }

    /**
     * Stops internal location updates. It returns true even when there is no helper, and false
     * only if stopLocation throws.
     */
    public final boolean stopGps() {
        try {
            if (this.gpsHelper != null) {
                this.gpsHelper.stopLocation();
            }
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "stopGPS");
            return false;
        }
    }

    /**
     * Path time from the engine, or -1 without one. The start methods record it as
     * param_long_second in their O004 event.
     */
    public final int getNaviDurationSeconds() {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine != null) {
            return naviEngine.getPathTime();
        }
        return -1;
    }

    public final void startSpeak() {
        try {
            TtsNaviPlayer ttsPlayer = this.ttsManager;
            if (ttsPlayer != null) {
                ttsPlayer.enableNavigationSpeech();
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "AMapNavi", "startSpeak");
        }
    }

    public final boolean isExternalLocationEnabled() {
        return this.externalLocationEnabled;
    }

    /**
     * Only acts when aimless mode was started. The flag is cleared only if the engine exists, so
     * with no engine it stays true.
     */
    public final void stopAimlessMode() {
        try {
            if (this.aimlessModeActive) {
                NaviEngine naviEngine = this.naviCore;
                if (naviEngine != null) {
                    naviEngine.stopCruise();
                    this.aimlessModeActive = false;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "stopAimlessMode");
        }
    }

    /**
     * This reports whether guidance plays during calls. It is false when there is no player.
     */
    public final boolean isListenDuringCall() {
        TtsNaviPlayer ttsPlayer = this.ttsManager;
        return ttsPlayer != null && ttsPlayer.isListenDuringCall();
    }

    /**
     * Prints exceptions without reporting them.
     */
    public final void resetNavi() {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.refreshNaviData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts internal location in its default mode. Like stopGps, it returns true even when
     * there is no helper.
     */
    public final boolean startGps() {
        try {
            if (this.gpsHelper != null) {
                this.gpsHelper.startDefaultLocation();
            }
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "startGPS");
            return false;
        }
    }

    /**
     * Equivalent to switchParallelRoad(1), but failures are reported under the AMapNavi tag
     * instead of the core tag.
     */
    public final void switchToMainRoad() {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.switchParallelRoad(1);
            }
        } catch (final Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "switchParallelRoad");
        }
    }

    /**
     * False both when there is no engine and when the engine reports the mode off.
     */
    public final boolean isMultipleRouteNaviMode() {
        NaviEngine naviEngine = this.naviCore;
        return naviEngine != null && naviEngine.isMultiPathsNaviMode();
    }

    public final void stopSpeak() {
        try {
            TtsNaviPlayer ttsPlayer = this.ttsManager;
            if (ttsPlayer != null) {
                ttsPlayer.stop();
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "AMapNavi", "stopSpeak");
        }
    }

    /**
     * Returns the engine's selectRoute result for id i, or false when there is no engine or after
     * a reported throw.
     */
    public final boolean selectRouteId(int i) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.selectRoute(i);
            }
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "selectRouteId");
            return false;
        }
    }

    public final void setMultipleRouteNaviMode(boolean z) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.setMultiPathsNaviMode(z);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "AMapNaviCore", "setMultipleRouteNaviMode");
        }
    }

    public final void setShareBizScene(boolean z) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.setShareBizScene(z);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void pauseNavi() {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.pauseNavi();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "pauseNavi");
        }
    }

    /**
     * Accepts modes 1 to 3 only. For example, 0 or 4 returns at once without touching the engine
     * or the flag.
     */
    public final void startAimlessMode(int i) {
        if (i <= 0 || i > 3) {
            return;
        }
        try {
            // Once active, later calls are ignored, so changing the mode takes stopAimlessMode
            // followed by a new start.
            if (this.aimlessModeActive) {
                return;
            }
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.setCruiseDetectedMode(i);
                // Starts internal default location after the mode is set, and the active flag is
                // set only when an engine was there to receive the mode.
                startGps();
                this.aimlessModeActive = true;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "startAimlessMode");
        }
    }

    public final void setCpOrderId(String str) {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine != null) {
            naviEngine.setCPOrderId(str);
        }
    }

    public final void setCpProduct(String str) {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine != null) {
            naviEngine.setCPProduct(str);
        }
    }

    public final void setTtsCameraOpen(boolean z) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.setTTSCameraIsOpen(z);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean readNaviInfo() {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                return naviEngine.playNaviManual();
            }
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "readNaviInfo");
            return false;
        }
    }

    public final void setLabelId(String str) {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine != null) {
            naviEngine.setLabelId(str);
        }
    }

    public final void setTrafficSignalEnable(String str) {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine != null) {
            naviEngine.setTrafficSignalEnable(str);
        }
    }

    public final void setTtsTrafficRadioOpen(boolean z) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.setTTSTrafficRadioIsOpen(z);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Simulated speed goes to the engine. Failures are printed and reported.
     */
    public final void setEmulatorNaviSpeed(int i) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.setEmulatorNaviSpeed(i);
            }
        } catch (final Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "setEmulatorNaviSpeed");
        }
    }

    /**
     * Unlike setEmulatorNaviSpeed, only Exception is caught and nothing is reported.
     */
    public final void setEmulatorMode(boolean z) {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.setSimulating(z);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resumeNavi() {
        try {
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.resumeNavi();
            }
        } catch (final Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "resumeNavi");
        }
    }

    /**
     * Logs the stop action before calling the engine. Internal location keeps running afterwards,
     * because stopGps is not called here.
     */
    public final void stopNavi() {
        try {
            NaviLogger.logWithTag("AMapNavi", "action:stopNavi");
            NaviEngine naviEngine = this.naviCore;
            if (naviEngine != null) {
                naviEngine.stopNavi();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "stopNavi");
        }
    }

    /**
     * Stores the in-call setting on the player. isListenDuringCall reads it back.
     */
    public final void setListenDuringCall(boolean z) {
        TtsNaviPlayer ttsPlayer = this.ttsManager;
        if (ttsPlayer != null) {
            ttsPlayer.setListenDuringCall(z);
        }
    }

    /**
     * Passes the string to the engine. Without an engine the call does nothing, and exceptions
     * reach the caller.
     */
    public final void enableInnerOptRecord(String str) {
        NaviEngine naviEngine = this.naviCore;
        if (naviEngine != null) {
            naviEngine.enableInnerOptRecord(str);
        }
    }
}
