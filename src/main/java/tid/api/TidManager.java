/*
 * Static entry points that hand out a tid record and device identifiers. Many calls first run
 * ensureInit so ConfigManager holds a context, then read the TidStore singleton. loadOrCreateTid
 * and resetTid fall back to fetchTidFromServer, which sends the tid request through
 * RequestExecutor, saves a returned tid and client key into TidStore, and rebuilds the result from
 * the store. resetTid, loadOrCreateTid and getTidString are synchronized on the class, so a reset
 * and a load never interleave; on the main thread resetTid throws and loadOrCreateTid returns null
 * instead of fetching.
 */
package tid.api;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import device.DeviceIdProvider;

import net.HttpResponse;

import transport.RequestExecutor;

import config.ConfigManager;
import config.RequestConfig;

import tid.store.TidStore;

import common.DeviceIdentity;
import common.LogUtil;

import org.json.JSONObject;

public class TidManager {




    public static void ensureInit(Context context){
        // A null context skips initialization and returns quietly; otherwise ConfigManager.init is
        // called again on every call.
        if(context == null){
            return;
        }
        ConfigManager.getInstance().init(context);
    }



    /**
     * 获取当前TID信息
     *
     * @param context 应用上下文
     * @return TID信息，如果信息不完整则返回null
     */
    public static TidInfo getCurrentTidInfo(Context context) {
        // Reads the store without ensureInit or any fetch; returns null when any of tid, client
        // key, vimei or vimsi is empty, so a freshly reset store gives null.
        TidStore store = TidStore.getInstance(context);
        if (store.isIncomplete()) {
            return null;
        }
        return new TidInfo(store.getTid(), store.getClientKey(), store.getTimestamp());
    }



    /**
     * 获取设备ID
     *
     * @param context 应用上下文
     * @return 设备ID
     */
    public static String getDeviceId(Context context) {
         ensureInit(context);
        DeviceIdProvider.refresh();
        return DeviceIdProvider.getPrimaryId();
    }

    /**
     * 获取设备ID（备用方法）
     *
     * @param context 应用上下文
     * @return 备用设备ID
     */
    public static String getDeviceIdSecondary(Context context) {
         ensureInit(context);
        DeviceIdProvider.refresh();
        return DeviceIdProvider.getSecondaryId();
    }

    /**
     * 获取设备Token
     *
     * @param context 应用上下文
     * @return 设备Token
     */
    public static String getDeviceToken(Context context) {
         ensureInit(context);
        return DeviceIdentity.getInstance(context).getToken();
    }

    /**
     * 获取设备Key
     *
     * @param context 应用上下文
     * @return 设备Key
     */
    public static String getDeviceKey(Context context) {
        ensureInit(context);
        return DeviceIdentity.getInstance(context).getKey();
    }

    /**
     * 删除TID信息
     *
     * @param context 应用上下文
     */
    public static void clearTid(Context context) {
        // Blanks the in-memory tid and removes the stored record; it does not fetch a replacement.
        TidStore.getInstance(context).deleteTid();
    }

    /**
     * 重置TID信息（先删除再获取新的）
     *
     * @param context 应用上下文
     * @return 是否重置成功
     */
    public static synchronized boolean resetTid(Context context) throws Exception{
        LogUtil.log("mspl", "reset_tid");

        // 检查是否在主线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new Exception("Must be called on worker thread");
        }

        // 删除现有TID
         ensureInit(context);
        clearTid(context);

        TidInfo newTid = null;
        try {
            // Any failure, including a response without a tid, leaves newTid null, so the method
            // reports false instead of throwing.
            newTid = fetchTidFromServer(context);
        } catch (Throwable e) {
        }
        return !TidInfo.isInvalid(newTid);
    }

    /**
     * 获取或创建TID字符串（同步阻塞）
     *
     * @param context 应用上下文
     * @return TID字符串
     */
    public static synchronized String getTidString(Context context) {
        TidInfo tidInfo = loadOrCreateTid(context);
        // Returns an empty string when no tid is available, for example on the main thread with
        // nothing stored.
        return TidInfo.isInvalid(tidInfo) ? "" : tidInfo.getTid();
    }

    /**
     * 加载或创建TID信息（同步阻塞）
     *
     * @param context 应用上下文
     * @return TID信息
     */
    public static synchronized TidInfo loadOrCreateTid(Context context) {
        LogUtil.log("mspl", "load_create_tid");
         ensureInit(context);
        TidInfo tidInfo = loadTidInfo(context);
        if (TidInfo.isInvalid(tidInfo)) {
            // On the main thread a missing tid yields null rather than a blocking network request.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return null;
            }
            try {
                tidInfo = fetchTidFromServer(context);
            } catch (Throwable e) {

            }
        }
        return tidInfo;
    }

    /**
     * 从本地加载TID信息
     *
     * @param context 应用上下文
     * @return TID信息
     */
    public static TidInfo loadTidInfo(Context context) {
         ensureInit(context);
        TidStore store = TidStore.getInstance(context);
        TidInfo tidInfo = buildTidInfo(context,store);
        if (tidInfo == null) {
            LogUtil.log("mspl", "load_tid null");
        }
        return tidInfo;
    }

    /**
     * 从服务器获取TID信息
     *
     * @param context 应用上下文
     * @return TID信息
     */
    public static TidInfo fetchTidFromServer(Context context) throws Exception {
        try {
            // 执行TID获取请求
            RequestExecutor executor = new RequestExecutor();
            HttpResponse response = executor.execute(RequestConfig.createTidRequest(), context);

            if (response != null) {
                // A null body or malformed JSON throws and is caught below, ending in null.
                JSONObject responseJson = new JSONObject(response.getBody());

                // 保存TID到存储
                TidStore tidStore = TidStore.getInstance(context);

                String tid = responseJson.optString(TidStore.KEY_TID);
                // getString throws when client_key is absent, which also ends in null, whereas a
                // missing tid gives an empty string via optString and skips the save.
                String clientKey = responseJson.getString("client_key");
                if (!TextUtils.isEmpty(tid) && !TextUtils.isEmpty(clientKey)) {
                    tidStore.saveTid(tid, clientKey);
                }

                // The result comes from the store, not the response: if the pair was not saved, a
                // complete record already in memory is returned, otherwise null, as after
                // clearTid.
                return buildTidInfo(context, tidStore);
            }
        } catch (Throwable e) {

        }

        return null;
    }

    /**
     * 根据存储内容构建TidInfo对象
     */
    public static TidInfo buildTidInfo(Context context, TidStore tidStore) {
        // 检查TID是否完整
        if (tidStore == null || tidStore.hasMissingFields()) {
            return null;
        }

        // Built only when tid, client key, vimei and vimsi are all non-empty; the context argument
        // plays no part.
        return new TidInfo(
                tidStore.getTid(),
                tidStore.getClientKey(),
                tidStore.getTimestamp()
        );
    }
}
