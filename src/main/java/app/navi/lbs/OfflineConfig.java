/*
 * Holds static settings for the offline locator and runs its setup on a background executor. The
 * setters change sizes and the enabled flag under the class lock. scheduleInit and
 * scheduleInitWithCallback queue an InitTask that reads those static values, so settings only take
 * effect if they are applied before the task runs. Mode 1 writes a timestamped config entry tied
 * to the callback's key, while mode 2 builds the request wrapper and the OfflineLocator on the
 * shared SessionConfig and saves it.
 */
package app.navi.lbs;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.amap.api.col.navi.DeviceInfo;
import com.amap.api.col.navi.NaviTaskExecutor;
import com.amap.api.col.navi.NaviTask;

import java.lang.ref.WeakReference;

/**
 * Offline locator configuration.
 */
public class OfflineConfig {

    public static boolean enabled;
    public static int batchSize;
    public static int threshold;
    public static WeakReference<SessionConfig> sessionRef;
    /**
     * Both init paths pass this to CacheStore.configure; it stays 1000 until a setter replaces it.
     */
    public static int maxSize = 1000;
    public static int extraFlag;

    /**
     * Returns the session config holder reference.
     *
     * @return session ref
     */
    public static WeakReference getSessionRef() {
        return sessionRef;
    }

    /**
     * Sets basic config (legacy).
     *
     * @param maxSize max size
     * @param enabled whether enabled
     */
    @Deprecated
    public static synchronized void setBasicConfig(int maxSize, boolean enabled) {
        OfflineConfig.maxSize = maxSize;
        OfflineConfig.enabled = enabled;
    }

    /**
     * Mode 2 reads this and multiplies it by 1024 for LocatorOptions.
     */
    public static int getThreshold() {
        return threshold;
    }

    static {
        // Defaults are threshold 10 and batchSize 20, the same value that setFullConfig falls back
        // to.
        threshold = 10;
        batchSize = 20;
    }

    /**
     * Sets full offline locator config.
     *
     * @param maxSize  max size
     * @param enabled  whether enabled
     * @param threshold batch size, reset to 20 when outside 10..100
     * @param extraFlag extra flag
     */
    public static synchronized void setFullConfig(int maxSize, boolean enabled,
                                                   int threshold, int extraFlag) {
        OfflineConfig.maxSize = maxSize;
        OfflineConfig.enabled = enabled;
        int batch = threshold;
        // Out-of-range input falls back to 20: 5 or 150 both give batchSize 20, while 50 is kept.
        if (batch < 10 || batch > 100) {
            batch = 20;
        }
        OfflineConfig.batchSize = batch;
        // The threshold can only grow here, to a fifth of the batch. From the default 10, batch 50
        // gives 10 and leaves it as is, batch 100 raises it to 20, and a later smaller batch never
        // lowers it.
        if (batch / 5 > OfflineConfig.threshold) {
            OfflineConfig.threshold = batch / 5;
        }
        OfflineConfig.extraFlag = extraFlag;
    }

    /**
     * Schedules async init task (mode=2 path).
     */
    public static void scheduleInit(Context context) {
        // Mode 2 builds the locator itself, with no callback involved.
        NaviTaskExecutor.getInstance().execute(new InitTask(context, 2));
    }

    /**
     * Schedules async init with callback key.
     */
    public static synchronized void scheduleInitWithCallback(InitCallback listener, Context context) {
        // The chained constructor sets mode 1, so this path only writes a config entry keyed by
        // the listener.
        NaviTaskExecutor.getInstance().execute(new InitTask(context, listener));
    }

    public static final class InitTask extends NaviTask {

        public int mode;
        public InitCallback listener;
        public Context context;

        public InitTask(Context context, int mode) {
            this.context = context;
            this.mode = mode;
        }

        public InitTask(Context context, InitCallback listener) {
            this(context, 1);
            this.listener = listener;
        }

        @Override
        public final void runTask() {
            // Modes other than 1 and 2 do nothing.
            if (mode == 1) {
                try {
                    // Holding the class monitor keeps the static synchronized setters from
                    // changing maxSize while this entry is configured and written.
                    synchronized (OfflineConfig.class) {
                        // The current wall-clock millis serve as the key of the written entry.
                        String key = Long.toString(System.currentTimeMillis());
                        SessionConfig cfg = CacheStore.load(OfflineConfig.getSessionRef());
                        CacheStore.configure(context, cfg,
                                ConfigKeys.CONFIG_KEY, OfflineConfig.maxSize,
                                2097152, "6");
                        // The handler chain is created only when it is missing, so repeated runs
                        // reuse the one already on the shared config.
                        if (cfg.handler == null) {
                            cfg.handler = new ResponseHandler(
                                    new RequestBuffer(
                                            new ResponseBuffer(
                                                    new RequestBuffer()
                                            ))
                            );
                        }
                        ConfigWriter.write(key, listener.getKey(), cfg);
                        return;
                    }
                } catch (Throwable e) {
                    // Any failure in this path is reported with these tags and not rethrown.
                    ErrorReporter.report(e, "ofm", "aple");
                }
            } else if (mode == 2) {
                try {
                    SessionConfig cfg = CacheStore.load(OfflineConfig.getSessionRef());
                    CacheStore.configure(context, cfg,
                            ConfigKeys.CONFIG_KEY, OfflineConfig.maxSize,
                            2097152, "6");
                    // Each mode 2 run sets ttl to 14400000 ms before it is passed to the locator,
                    // overriding any earlier value.
                    cfg.ttl = 14400000;
                    // The request wrapper, with its sixteen-slot device info array, is built once
                    // per SessionConfig and reused after that.
                    if (cfg.requestWrapper == null) {
                        ResponseHandler rh = new ResponseHandler(
                                new RequestBuffer(new ResponseBuffer())
                        );
                        RequestBuilder rb = new RequestBuilder();
                        byte[] data = ConfigHolder.readEmbeddedBlock();
                        String block = new String(data);
                        Object[] deviceInfo = new Object[16];
                        deviceInfo[0] = AppKeyUtils.getAppKey(context);
                        deviceInfo[1] = DeviceInfo.getOsVersion();
                        deviceInfo[2] = DeviceInfo.getBrand();
                        deviceInfo[3] = DeviceInfo.getScreenSize(context);
                        deviceInfo[4] = DeviceInfo.getLanguage();
                        deviceInfo[5] = Build.MANUFACTURER;
                        deviceInfo[6] = Build.DEVICE;
                        deviceInfo[7] = DeviceInfo.getProduct();
                        deviceInfo[8] = AppKeyUtils.getAppSecret(context);
                        deviceInfo[9] = Build.MODEL;
                        deviceInfo[10] = AppKeyUtils.getChannel(context);
                        deviceInfo[11] = AppKeyUtils.getAppVersion(context);
                        deviceInfo[12] = DeviceInfo.getNetworkType(context);
                        deviceInfo[13] = DeviceInfo.getAdiu(context);
                        deviceInfo[14] = String.valueOf(Build.VERSION.SDK_INT);
                        DeviceIdProvider.init(context);
                        deviceInfo[15] = DeviceIdProvider.getId();
                        ApiRequest req = new ApiRequest(context, rb, rh, block, deviceInfo);
                        cfg.requestWrapper = new ApiRequestWrapper(req);
                    }
                    // A null or empty key falls back to the fixed name "fKey".
                    if (TextUtils.isEmpty(cfg.key)) {
                        cfg.key = "fKey";
                    }
                    // A new locator replaces any previous one on each run. The sizes are scaled by
                    // 1024, so the default threshold of 10 becomes 10240 and the default batchSize
                    // of 20 becomes 20480.
                    cfg.locator = new OfflineLocator(
                            context,
                            cfg.ttl,
                            cfg.key,
                            new LocatorOptions(
                                    context,
                                    OfflineConfig.enabled,
                                    OfflineConfig.getThreshold() * 1024,
                                    OfflineConfig.batchSize * 1024,
                                    "offLocKey",
                                    OfflineConfig.extraFlag * 1024
                            )
                    );
                    ConfigWriter.save(cfg);
                    return;
                } catch (Throwable th) {
                    // Failures are reported under a different tag from mode 1 and swallowed.
                    ErrorReporter.report(th, "ofm", "uold");
                    return;
                }
            }
        }
    }

}
