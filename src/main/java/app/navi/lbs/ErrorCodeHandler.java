/*
 * Turns a web-service JSON reply into either a normal return or a RequestException. checkResult
 * parses the text, and when status is not "1" it passes the infocode to handleInfoCode, which maps
 * it to the SDK's error code and throws.
 */
package app.navi.lbs;

import com.amap.api.col.navi.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web services' infocodes: 10000 is success; the others fail the request with the SDK's
 * error code (key problems by name, the rest unknown).
 */
public final class ErrorCodeHandler {
    private ErrorCodeHandler() {
    }

    /**
     * Always throws; checkResult calls it only after the status check has failed. Example:
     * infocode 10009 throws with code 1009, and 20000 falls to the default and throws with 1900.
     */
    public static void handleInfoCode(int infoCode) throws RequestException {
        int code;
        switch (infoCode) {
            case 10001:
                code = 1002;
                break;
            case 10008:
                code = 1008;
                break;
            case 10009:
                code = 1009;
                break;
            case 10010:
                code = 1010;
                break;
            default:
                code = 1900;
                break;
        }
        throw new RequestException("服务返回错误 - infocode " + infoCode, code);
    }

    /** A response object whose status is not "1" fails with its infocode. */
    public static void checkResult(String data) throws RequestException {
        JSONObject json;
        try {
            json = new JSONObject(data);
        } catch (JSONException e) {
            // Text that doesn't parse as a JSON object fails as a protocol error, and the
            // JSONException is dropped.
            throw new RequestException("协议解析错误 - ProtocolException");
        }
        // A missing status reads as "" and so counts as a failure. A missing infocode reads as 0,
        // which lands in the default branch.
        if (!"1".equals(json.optString("status"))) {
            handleInfoCode(json.optInt("infocode"));
        }
    }
}
