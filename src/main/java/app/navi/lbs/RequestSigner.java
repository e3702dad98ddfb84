/*
 * Produces a hex MD5 over the package name, a timestamp and the parameter text, joined with
 * colons. sign takes the timestamp as an argument rather than reading the clock, so the same
 * string can also be sent with the request.
 */
package app.navi.lbs;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a request's parameters: scode is the MD5 (hex) of the package name, the timestamp and
 * the parameter string.
 */
public final class RequestSigner {
    private RequestSigner() {
    }

    /** Seconds since the epoch. */
    public static String getTimestamp() {
        // Whole seconds, with the milliseconds truncated: 12345678 ms becomes "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String sign(Context context, String timestamp, String params) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(
                    (context.getPackageName() + ":" + timestamp + ":" + params).getBytes(StandardCharsets.UTF_8));
            // %032x restores the leading zeros that BigInteger drops, so the result is always 32
            // lowercase hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
