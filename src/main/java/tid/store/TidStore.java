/*
 * Keeps one process-wide tid record (tid, client key, timestamp, vimei, vimsi) in memory and
 * persists it as one encrypted JSON string in SharedPreferences. getInstance creates the singleton
 * and runs init, which captures the application context and calls loadTid once; loadTid either
 * adopts a complete stored record or calls resetTid, which blanks the tid, fills the other fields
 * with generated values and removes the stored entry. saveTid and saveTidInfo overwrite the fields
 * and write them back through saveToPrefs. PrefsHelper reads and writes through the static
 * appContext, so nothing is read or written before a context has been captured.
 */
package tid.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Random;

import crypto.CryptoHelper;

import common.LogUtil;

import org.json.JSONObject;

public class TidStore {
    public static final String PREF_KEY = "tidinfo";

    public static TidStore instance;

    public static Context appContext;

    public static final String PREF_NAME = "alipay_tid_storage";

    public static final String KEY_TID = "tid";
    public static final String KEY_CLIENT_KEY = "client_key";
    public static final String KEY_VIMEI = "vimei";
    public static final String KEY_VIMSI = "vimsi";
    public static final String KEY_TIMESTAMP = "timestamp";

    /**
     * init runs whenever appContext is still null, not only on first creation; because init loads
     * only once, a first call with a null context leaves a reset record in memory, and a later
     * call with a context records the context without reloading.
     */
    public static synchronized TidStore getInstance(Context context) {
        if (instance == null) {
            instance = new TidStore();
        }
        if (appContext == null) {
            instance.init(context);
        }
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public String getTid() {
        return tid;
    }

    /**
     * After init, clientKey, vimei and vimsi are non-empty whether the record was loaded or reset,
     * so completeness hinges on tid.
     */
    public String tid;
    public String clientKey;
    public long timestamp;
    public String vimei;
    public String vimsi;
    /**
     * Set before loadTid runs so init loads at most once per instance.
     */
    public boolean initialized = false;

    // 删除TID信息
    public void deleteTid() {
        LogUtil.log("mspl", "tid_str: del");
        resetTid();
    }

    // 保存TID和clientKey，两者都非空时才写入
    public void saveTid(String tid, String clientKey) {
        LogUtil.log("mspl", "tid_str: save");

        // Empty input leaves fields and storage untouched; vimei and vimsi keep their current
        // values, so the saved record is complete only if init has already filled them.
        if (TextUtils.isEmpty(tid) || TextUtils.isEmpty(clientKey)) {
            return;
        }

        this.tid = tid;
        this.clientKey = clientKey;
        this.timestamp = System.currentTimeMillis();

        saveToPrefs();
        onSaveComplete();
    }

    // 保存完整的TID信息，任一字段为空时不写入
    public final void saveTidInfo(String midKey, String clientKey, String vimei, String vimsi, Long timestamp) {
        if (TextUtils.isEmpty(midKey) || TextUtils.isEmpty(clientKey) ||
            TextUtils.isEmpty(vimei) || TextUtils.isEmpty(vimsi)) {
            return;
        }

        this.tid = midKey;
        this.clientKey = clientKey;
        this.vimei = vimei;
        this.vimsi = vimsi;
        // A null timestamp falls back to the current time; unlike saveTid, onSaveComplete is not
        // called.
        this.timestamp = timestamp != null ? timestamp : System.currentTimeMillis();

        saveToPrefs();
    }

    // 取当前时间戳十六进制串的后10位
    public String createTidString() {
        // For example, a 12-digit hex string keeps its last 10 digits and an 8-digit one is
        // returned whole.
        String timestamp = Long.toHexString(System.currentTimeMillis());
        if (timestamp.length() > 10) {
            return timestamp.substring(timestamp.length() - 10);
        }
        return timestamp;
    }

    // 验证方法
    public final boolean hasEmptyField(String tid, String clientKey, String vimei, String vimsi) {
        return TextUtils.isEmpty(tid) || TextUtils.isEmpty(clientKey) ||
               TextUtils.isEmpty(vimei) || TextUtils.isEmpty(vimsi);
    }

    public final void init(Context context) {
        if (context != null){
            appContext = context.getApplicationContext();
        }
        if (initialized) {
            return;
        }

        initialized = true;
        loadTid();
    }

    // 保存完成回调
    public final void onSaveComplete() {
    }

    public String getClientKey() {
        return clientKey;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getVimei() {
        return vimei;
    }

    public String getVimsi() {
        return vimsi;
    }

    // 验证完整性
    public boolean hasMissingFields() {
        return TextUtils.isEmpty(tid) || TextUtils.isEmpty(clientKey) ||
               TextUtils.isEmpty(vimei) || TextUtils.isEmpty(vimsi);
    }

    public boolean isIncomplete() {
        return hasMissingFields();
    }

    public final String generateRandomKey() {
        // nextInt(9000) + 1000 gives a number from 1000 to 9999, so the key is the hex time
        // followed by four decimal digits.
        return Long.toHexString(System.currentTimeMillis()) + (new Random().nextInt(9000) + 1000);
    }

    public final void resetTid() {
        this.tid = "";
        // The client key, vimei and vimsi get generated values while tid stays empty, so the store
        // reports itself incomplete until a new tid is saved.
        this.clientKey = createTidString();
        this.timestamp = System.currentTimeMillis();
        this.vimei = generateRandomKey();
        this.vimsi = generateRandomKey();

        // Only the stored entry is removed; the new in-memory values are written out on the next
        // saveTid or saveTidInfo.
        PrefsHelper.removePref(PREF_NAME, PREF_KEY);
    }

    // 从本地存储加载TID信息，不完整时重置
    public final void loadTid() {
        String tidValue = null;
        String clientKeyValue = null;
        // When nothing is stored every string stays null, which hasEmptyField treats as missing
        // and so forces a reset; the timestamp defaults to now.
        Long timestampValue = System.currentTimeMillis();
        String vimeiValue = null;
        String vimsiValue = null;

        try {
            String jsonString = PrefsHelper.readPref(PREF_NAME, PREF_KEY, true);

            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject jsonObject = new JSONObject(jsonString);
                tidValue = jsonObject.optString(KEY_TID, "");
                clientKeyValue = jsonObject.optString(KEY_CLIENT_KEY, "");
                timestampValue = jsonObject.optLong(KEY_TIMESTAMP, System.currentTimeMillis());
                vimeiValue = jsonObject.optString(KEY_VIMEI, "");
                vimsiValue = jsonObject.optString(KEY_VIMSI, "");
            }
        } catch (Exception e) {
            // A JSON parse failure is logged and, like an empty stored value, leaves the fields
            // null so the record is reset.
            LogUtil.logError(e);
        }

        LogUtil.log("mspl", "tid_str: load");
        if (hasEmptyField(tidValue, clientKeyValue, vimeiValue, vimsiValue)) {
            resetTid();
        } else {
            this.tid = tidValue;
            this.clientKey = clientKeyValue;
            this.timestamp = timestampValue;
            this.vimei = vimeiValue;
            this.vimsi = vimsiValue;
        }
    }

    // 保存到SharedPreferences
    public final void saveToPrefs() {
        try {
            // All five fields go into one JSON object; any exception is logged and nothing is
            // written.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_TID, tid);
            jsonObject.put(KEY_CLIENT_KEY, clientKey);
            jsonObject.put(KEY_TIMESTAMP, timestamp);
            jsonObject.put(KEY_VIMEI, vimei);
            jsonObject.put(KEY_VIMSI, vimsi);

            PrefsHelper.writePref(PREF_NAME, PREF_KEY, jsonObject.toString(), true);
        } catch (Exception e) {
            LogUtil.logError(e);
        }
    }

    public static class PrefsHelper {
        // 以包名补零后截取24位作为加密密钥
        public static String getCryptoKey() {
            String packageName = "";
            try {
                packageName = getAppContext().getApplicationContext().getPackageName();
            } catch (Throwable e) {
                LogUtil.logError(e);
            }

            // The package name is padded with zeros and cut to 24 characters, so a 15-character
            // name like com.example.app gives com.example.app000000000, and longer names are
            // truncated.
            String extendedString = packageName + "0000000000000000000000000000";
            return extendedString.substring(0, 24);
        }

        public static String readPref(String name, String key, boolean encrypted) {
            // Without a captured context every read returns null, which loadTid treats as no
            // stored record.
            if (getAppContext() == null) {
                return null;
            }

            SharedPreferences prefs = getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
            String value = prefs.getString(key, null);

            if (!TextUtils.isEmpty(value) && encrypted) {
                String cryptoKey = getCryptoKey();
                // A decryption that yields an empty value is logged but still returned, so callers
                // see it as no record.
                value = CryptoHelper.decrypt(cryptoKey, value, value);
                if (TextUtils.isEmpty(value)) {
                    LogUtil.log("mspl", "tid_str: pref failed");
                }
            }

            LogUtil.log("mspl", "tid_str: from local");
            return value;
        }

        public static void putPref(String name, String key, String value) {
            writePref(name, key, value, true);
        }

        public static void writePref(String name, String key, String value, boolean encrypted) {
            if (getAppContext() == null) {
                return;
            }

            SharedPreferences prefs = getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);

            // Values are encrypted with the same package-derived key that readPref uses to
            // decrypt.
            if (encrypted) {
                String cryptoKey = getCryptoKey();
                String encryptedValue = CryptoHelper.encrypt(cryptoKey, value, value);
                if (TextUtils.isEmpty(encryptedValue)) {
                    String logMsg = "LocalPreference::putLocalPreferences failed %s，%s";
                    String.format(logMsg, value, cryptoKey);
                    // A failed encryption keeps the stored entry as it was.
                    LogUtil.log("mspl", "tid_str: pref write failed");
                    return;
                }
                value = encryptedValue;
            }

            // apply updates the preferences in memory at once and writes to disk in the
            // background.
            prefs.edit().putString(key, value).apply();
        }

        public static void removePref(String name, String key) {
            if (getAppContext() == null) {
                return;
            }

            SharedPreferences prefs = getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
            prefs.edit().remove(key).apply();
        }

        public static boolean hasPref(String name, String key) {
            if (getAppContext() == null) {
                return false;
            }

            SharedPreferences prefs = getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
            return prefs.contains(key);
        }

        public static boolean hasKey(String name, String key) {
            if (getAppContext() == null) {
                return false;
            }
            SharedPreferences prefs = getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
            return prefs.contains(key);
        }

        public static String getPref(String name, String key) {
            // Always decrypts, matching putPref, which always encrypts.
            return readPref(name, key, true);
        }
    }

}
