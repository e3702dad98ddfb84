/*
 * Encrypts and decrypts text with 3DES in ECB mode, using the key's UTF-8 bytes directly as the
 * DESede key, and carries the ciphertext as unwrapped Base64. Both directions share one cipher
 * factory. Any failure, such as null input, bad Base64 or a bad key, is logged and turns into an
 * empty string.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import common.LogUtil;

/**
 * 3DES (DESede, ECB, PKCS5 padding) of text under a 24-character key, as Base64 text. The tag is the
 * caller's name for the value; failures are logged without it and give "".
 */
public final class CryptoHelper {
    private CryptoHelper() {
    }

    public static String encrypt(String key, String data, String tag) {
        try {
            // PKCS5 pads to whole 8-byte blocks: 5 bytes of UTF-8 become 8 bytes of ciphertext,
            // which NO_WRAP encodes as 12 Base64 characters with no line breaks.
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.logError(e);
            return "";
        }
    }

    public static String decrypt(String key, String data, String tag) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.logError(e);
            return "";
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
        return cipher;
    }
}
