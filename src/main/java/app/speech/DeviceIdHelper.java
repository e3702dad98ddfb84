/*
 * Provides a persistent 33-character device identifier that is computed once per process and then
 * cached. getDeviceId fills the cache through resolveDeviceId, which checks the system settings,
 * then a file in the msc directory on external storage, then shared preferences, and takes the
 * first value that passes isInvalidId. When none passes, generateDeviceId hashes the IMEI, the
 * Android ID and an extra ID into "2" followed by an MD5 hex string. A found value is copied on a
 * background thread into the stores checked before it, and a new value goes into all three. The
 * read and write helpers catch their errors, log them and return null, an empty string or the
 * default instead.
 */
package app.speech;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.iflytek.cloud.thirdparty.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.regex.Pattern;

public class DeviceIdHelper {
    /**
     * When true, buildIdSource adds the extra ID as a third dash-separated part of the hashed
     * text. Changing it changes newly generated IDs, but not an ID that is already stored.
     */
    public static boolean appendExtraId = true;
    /**
     * A valid ID is exactly 33 characters: a digit from 0 to 3, then 32 lowercase hex digits. This
     * is the shape generateDeviceId produces, "2" plus a 32-digit MD5 hex digest.
     */
    public static final Pattern DEVICE_ID_PATTERN = Pattern.compile("[0-3][0-9a-f]{32}");
    /**
     * Process-wide cache set by the first getDeviceId call; after that, calls return it without
     * reading any store.
     */
    public static String cachedDeviceId = null;

    public static final boolean isInvalidId(String str) {
        // matches() needs the whole string to fit the pattern, so surrounding whitespace,
        // uppercase hex or a 32-character value all count as invalid.
        return str == null || "".equals(str.trim()) || !DEVICE_ID_PATTERN.matcher(str).matches();
    }

    public static synchronized String getDeviceId(Context context) {
        String str;
        synchronized (DeviceIdHelper.class) {
            // Both the method modifier and this block lock the class, so only the first caller
            // resolves and concurrent first calls cannot resolve twice.
            if (cachedDeviceId == null) {
                cachedDeviceId = resolveDeviceId(context);
            }
            str = cachedDeviceId;
        }
        return str;
    }

    public static String getSystemSetting(Context context, String key) {
        try {
            return Settings.System.getString(context.getContentResolver(), key);
        } catch (Exception e) {
            DebugLog.warn(e);
            return "";
        }
    }

    /**
     * Looks the ID up in the system settings, then on external storage, then in the
     * shared preferences, and generates a new one if none is valid. The ID found is
     * copied to the other stores on a background thread.
     */
    public static String resolveDeviceId(Context context) {
        String settingsId = getSystemSetting(context, "iflytek.deviceid.key");
        if (!isInvalidId(settingsId)) {
            return settingsId;
        }
        // Reached only when the settings value is missing or malformed.
        String fileId = readFromStorage(context, ".2F6E2C5B63F0F83B");
        if (!isInvalidId(fileId)) {
            // The ID is returned at once while the copy is written on its own thread, so callers
            // cannot rely on the write having finished.
            new Thread(new Runnable() {
                public void run() {
                    DeviceIdHelper.saveSystemSetting(context, "iflytek.deviceid.key", fileId);
                }
            }).start();
            return fileId;
        }
        // The null default makes an absent key fail isInvalidId, so resolution falls through to
        // generation.
        String prefId = getPreference(context, "com.iflytek.id", "pref.deviceid.key", null);
        if (!isInvalidId(prefId)) {
            new Thread(new Runnable() {
                public void run() {
                    DeviceIdHelper.saveSystemSetting(context, "iflytek.deviceid.key", prefId);
                    DeviceIdHelper.saveToStorage(context, ".2F6E2C5B63F0F83B", prefId);
                }
            }).start();
            return prefId;
        }
        String newId = generateDeviceId(context);
        new Thread(new Runnable() {
            public void run() {
                DeviceIdHelper.saveSystemSetting(context, "iflytek.deviceid.key", newId);
                DeviceIdHelper.saveToStorage(context, ".2F6E2C5B63F0F83B", newId);
                DeviceIdHelper.savePreference(context, "com.iflytek.id", "pref.deviceid.key", newId);
            }
        }).start();
        return newId;
    }

    public static String readFromStorage(Context context, String fileName) {
        // Without mounted external storage the file source is skipped and null sends resolution on
        // to the preferences.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                DebugLog.debug("create file:" + fileName);
                return readFile(new File(Environment.getExternalStorageDirectory() + "/msc", fileName));
            } catch (Throwable t) {
                DebugLog.warn(t);
            }
        }
        return null;
    }

    public static String getPreference(Context context, String name, String key, String defaultValue) {
        try {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defaultValue);
        } catch (Throwable t) {
            DebugLog.warn(t);
            return defaultValue;
        }
    }

    public static String readFile(File file) {
        try {
            if (file.exists() && file.canRead()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                // 33 bytes is the length of a valid ID, so one read covers it and any further
                // bytes are ignored. An empty file makes read return -1, the String constructor
                // then throws, and the catch returns null.
                byte[] buffer = new byte[33];
                int read = fileInputStream.read(buffer);
                fileInputStream.close();
                return new String(buffer, 0, read);
            }
        } catch (Throwable t) {
            DebugLog.warn(t);
        }
        return null;
    }

    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking maps a signed byte to 0..255, and values under 16 get a leading zero so each
            // byte gives exactly two digits: 10 gives "0a" and -1 gives "ff".
            int value = b & 0xff;
            if (value < 16) {
                builder.append('0');
            }
            builder.append(Integer.toHexString(value));
        }
        return builder.toString();
    }

    public static void savePreference(Context context, String name, String key, String value) {
        putPreference(context, name, key, value);
    }

    public static void saveSystemSetting(Context context, String key, String value) {
        putSystemSetting(context, key, value);
    }

    public static boolean isSdkAtLeast(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    public static void saveToStorage(Context context, String fileName, String content) {
        writeToStorage(context, fileName, content);
    }

    public static String md5Hex(String str) {
        try {
            // The 16-byte digest becomes 32 lowercase hex characters. On failure null is returned,
            // and generateDeviceId then yields "2null", which isInvalidId rejects.
            return toHex(MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }

    public static String generateDeviceId(Context context) {
        return "2" + md5Hex(buildIdSource(context));
    }

    public static String buildIdSource(Context context) {
        SessionParams params = AppConfig2.getParams(context);
        String imei = params.get("os.imei");
        String androidId = params.get("os.android_id");
        String extraId = params.get(AppConfig2.getIdKey(context));
        // With all three values absent, the current time in milliseconds is hashed instead, so
        // each generation gives a different ID.
        if (imei == null && androidId == null && extraId == null) {
            return "" + System.currentTimeMillis();
        }
        // String concatenation turns a missing value into the text "null": IMEI "123", no Android
        // ID and extra "x" give "123-null-x".
        String str = "" + imei + '-' + androidId;
        return appendExtraId ? str + '-' + extraId : str;
    }

    public static void putPreference(Context context, String name, String key, String value) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString(key, value);
                // commit writes synchronously, which is acceptable here because resolveDeviceId
                // calls this only from its background threads.
                edit.commit();
            }
        } catch (Throwable t) {
            DebugLog.warn(t);
        }
    }

    public static void putSystemSetting(Context context, String key, String value) {
        try {
            Settings.System.putString(context.getContentResolver(), key, value);
        } catch (Exception e) {
            DebugLog.warn(e);
        }
    }

    public static void writeToStorage(Context context, String fileName, String content) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/msc");
        // The result of mkdirs is ignored; if the directory is missing, opening the stream fails
        // and the error is logged in writeFile.
        dir.mkdirs();
        writeFile(new File(dir, fileName), content);
    }

    public static void writeFile(File file, String content) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // getBytes uses the platform default charset; a valid ID is plain ASCII, so the
                // stored bytes match what readFile expects.
                fileOutputStream.write(content.getBytes());
            } finally {
                fileOutputStream.close();
            }
            // API level 9 and later take the setReadable branch; older levels run a chmod 444
            // process instead, which also clears every write bit.
            if (isSdkAtLeast(9)) {
                // setReadable(readable, ownerOnly) through reflection: readable by everyone
                file.getClass().getMethod("setReadable", Boolean.TYPE, Boolean.TYPE).invoke(file, new Object[]{Boolean.valueOf(true), Boolean.valueOf(false)});
            } else {
                Runtime.getRuntime().exec("chmod 444 " + file.getAbsolutePath());
            }
        } catch (Throwable t) {
            DebugLog.warn(t);
        }
    }
}
