/*
 * Holds process-wide text-to-speech state in static fields and loads it from preferences.
 * loadSettings reads the compose count, the statistics rate and the flags. When a stored flag
 * allows it, loadSettings also swaps in stored credentials, each passed through
 * processCompatibleData so a value not yet encoded is encoded and written back under the same key.
 * encodeData and decodeData are inverse XOR transforms keyed by xorKey and wrapped in CodecUtil
 * text encoding. shouldCountCompose fires reportCompose once enough composes have built up, and
 * the report's callback lowers composeCount and sets aliReady.
 */
package app.navi.lbs;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.navi.NaviTaskExecutor;

public final class TtsConfig {
    /**
     * Set by TtsPlayer while an utterance plays. Its play loop blocks on the lock only while this
     * is false; volatile because it is written and read on different threads.
     */
    public static volatile boolean speaking;
    public static String aliAppId = "YIyQkJx4TXEVhB3YOfywJKQ==";
    public static String aliSecret = "ODIdOGlkkAEJ/KWKmam9NQNrVLnPLt4zqjYh2AY5j";
    public static int statisticsRate = 1;
    public static int composeCount;
    public static boolean statisticsEnabled;
    public static boolean aliReady;
    public static volatile boolean ttsReady;
    public static volatile boolean ttsRunning;
    public static volatile boolean dataLoaded;
    // Key for the XOR obfuscation of the stored credentials
    public static String xorKey = "XOR_KEY_PLACEHOLDER";

    public static String processCompatibleData(Context context, String str, String str2) {
        try {
            // If decoding gives plain text, the value is already stored encoded and is returned
            // unchanged.
            if (isPlainAscii(decodeData(str))) {
                return str;
            }
            // Otherwise a value that is itself plain text is treated as not yet encoded. It is
            // encoded and saved back, so the next load takes the first branch.
            if (isPlainAscii(str)) {
                String encodeData = encodeData(CodecUtil.decodeText(str));
                NaviPrefs.putString(context, str2, encodeData);
                return encodeData;
            }
            return str;
        } catch (Exception e) {
            // If decoding throws, a plain-text value is encoded as is and saved; anything else is
            // reported and returned unchanged.
            if (isPlainAscii(str)) {
                String encoded = encodeData(str);
                NaviPrefs.putString(context, str2, encoded);
                return encoded;
            }
            ErrorReporter.report(e, "TtsUtil", "processCompatibleData");
            return str;
        }
    }

    public static String encodeData(String str) {
        byte[] keyBytes = xorKey.getBytes();
        byte[] bytes = str.getBytes();
        byte[] bArr = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Key bytes repeat in a cycle: with a 4-byte key, input byte 5 is XORed with key byte
            // 1 (5 % 4). Applying the same XOR twice restores the input, which decodeData relies
            // on.
            bArr[i] = (byte) (bytes[i] ^ keyBytes[i % keyBytes.length]);
        }
        return CodecUtil.encodeToString(CodecUtil.encodeBytes(bArr));
    }

    public static void loadSettings(Context context) {
        composeCount = NaviPrefs.getInt(context, "tts_compose_count", 0);
        statisticsRate = NaviPrefs.getInt(context, "tts_statistics_rate", 1);
        statisticsEnabled = NaviPrefs.getBoolean(context, "tts_statistics_able", false);
        if (NaviPrefs.getBoolean(context, "tts_ali_able", false)) {
            String appId = NaviPrefs.getString(context, "t_a_i", null);
            String sec = NaviPrefs.getString(context, "t_a_s", null);
            // Both stored values must be present. If either is missing, the defaults are kept for
            // both.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(sec)) {
                return;
            }
            aliAppId = processCompatibleData(context, appId, "t_a_i");
            aliSecret = processCompatibleData(context, sec, "t_a_s");
        }
    }

    public static boolean setAliReady(boolean z) {
        aliReady = z;
        return z;
    }

    public static boolean shouldCountCompose(Context context) {
        // The report fires only when statistics are enabled and composeCount has reached
        // statisticsRate, for example a count of 3 with a rate of 3.
        if (composeCount >= statisticsRate && statisticsEnabled) {
            reportCompose(context);
        }
        // The return value does not depend on whether a report was sent.
        return statisticsEnabled && aliReady;
    }

    public static String decodeData(String str) {
        byte[] decoded = CodecUtil.decodeBytes(CodecUtil.decodeText(str));
        byte[] keyBytes = xorKey.getBytes();
        byte[] bArr = new byte[decoded.length];
        for (int i = 0; i < decoded.length; i++) {
            bArr[i] = (byte) (decoded[i] ^ keyBytes[i % keyBytes.length]);
        }
        return new String(bArr);
    }

    public static void reportCompose(Context context) {
        try {
            // Passes 0 when aliReady is already true, otherwise statisticsRate.
            NaviTaskExecutor.getInstance().execute(new com.amap.api.navi.core.network.h(context, aliReady ? 0 : statisticsRate,
                    new com.amap.api.navi.core.network.e() {
                @Override
                public final void a(int i) {
                    // aliReady becomes true only for the four listed result codes and false for
                    // any other.
                    boolean z = i == 10019 || i == 10020 || i == 10003 || i == 40000;
                    try {
                        // The count drops by one rate's worth and stops at zero: with rate 3, a
                        // count of 5 becomes 2 and a count of 2 becomes 0.
                        TtsConfig.composeCount -= TtsConfig.statisticsRate;
                        if (TtsConfig.composeCount < 0) {
                            TtsConfig.composeCount = 0;
                        }
                        TtsConfig.setAliReady(z);
                    } catch (Throwable th) {
                        ErrorReporter.report(th, "AliTTS", "onResult");
                    }
                }
            }));
        } catch (Throwable th) {
            ErrorReporter.report(th, "AliTTS", "statisticsTTSCompose");
            th.printStackTrace();
        }
    }

    public static boolean isPlainAscii(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Accepts only letters, digits and _ - = + /, which covers both the standard and the
            // URL-safe Base64 alphabets.
            if (!str.matches("^[a-zA-Z0-9_\\-=+/]*$")) {
                return false;
            }
            for (char c : str.toCharArray()) {
                if (c < ' ' || c > '~') {
                    return false;
                }
            }
            return true;
        }
        // Null or empty counts as not plain, so an empty stored value never takes the plain-text
        // branches.
        return false;
    }
}
