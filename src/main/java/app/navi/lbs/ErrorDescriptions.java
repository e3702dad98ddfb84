/*
 * Two unrelated helpers live here: a fixed table from route error codes to user texts, and thin
 * readers and writers over NaviPrefs for the voice settings (volume mode, and listening during
 * calls).
 */
package app.navi.lbs;

import android.content.Context;

/**
 * Texts of the route error codes, and the stored voice settings of TtsPlayer.
 */
public final class ErrorDescriptions {
    private ErrorDescriptions() {
    }

    /**
     * Codes outside the table, including 0 and negative codes, get the unknown-error text, so the
     * result is never null.
     */
    public static String getErrorDescription(int code) {
        switch (code) {
            case 2:
                return "网络超时或网络失败";
            case 3:
                return "起点错误";
            case 6:
                return "终点错误";
            case 13:
                return "用户key非法或过期";
            case 17:
                return "访问已超出日访问量";
            case 22:
                return "安全码验证未通过";
            case 24:
                return "请求key与绑定平台不符";
            default:
                return "未知错误";
        }
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return NaviPrefs.getBoolean(context, key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return NaviPrefs.getInt(context, key, def);
    }

    /**
     * Stored under MUSIC_VOLUME_MODE in the shared preferences file, so getInt with that key reads
     * it back.
     */
    public static void saveVolumeMode(Context context, int mode) {
        NaviPrefs.putInt(context, "MUSIC_VOLUME_MODE", mode);
    }

    public static void saveListenDuringCall(Context context, boolean listen) {
        NaviPrefs.putBoolean(context, "LISTEN_TO_VOICE_DURING_CALL", listen);
    }
}
