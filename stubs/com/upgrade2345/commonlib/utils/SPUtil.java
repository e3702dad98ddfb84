/* Stand-in for the upgrade SDK's SPUtil: its values in the SharedPreferences file "upgrade_sdk". */
package com.upgrade2345.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtil {
    private SPUtil() {
    }

    private static SharedPreferences prefs() {
        return CommonUtil.getApplication().getSharedPreferences("upgrade_sdk", Context.MODE_PRIVATE);
    }

    /** The stored string, or null. */
    public static String getValue(String key) {
        return prefs().getString(key, null);
    }

    public static String getValue(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static int getValue(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static long getValue(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static boolean getValue(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void setValue(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void setValue(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void setValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
