/*
 * Base for requests that fetch bytes over the network, check them as a JSON array of replies, and
 * hand the text to a subclass parser. The constructor calls init, which binds a request to a
 * context and input data. executeWithRetry then makes up to retryCount attempts; each one sets the
 * proxy, fetches, and runs parseBytes, which calls checkResponse before parseResponse. Static
 * helpers decode URL-encoded text and rebuild a sorted, decoded query string.
 */
package app.navi.lbs;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.navi.RequestException;
import com.amap.api.col.navi.NaviNetworkException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractRequest<T, V> extends BaseRequest2 {

    public T requestData; // 外层传入的参
    /**
     * This is the total number of attempts, not extra ones. The loop runs while the attempt
     * counter is below it, so the default 1 means a single try with no retry.
     */
    public int retryCount; // 重试的次数
    public Context context;

    public AbstractRequest(Context context, T requestData) {
        this.retryCount = 1;
        init(context, requestData);
    }

    /**
     * 各子类实现的解析服务器返回的字符串
     * * 各子类必须重写该方法实现自己特定的解析方法
     *
     * @param response 待解析的字符串
     * @return 解析后的结果
     * @throws RequestException 解析失败
     */
    public abstract V parseResponse(String response) throws RequestException;

    /**
     * 二进制形式的数据解析 将二进制的返回数据转化成String类型字符串
     */
    public final V parseBytes(byte[] data) throws RequestException {
        String str = null;
        try {
            // A null array makes the String constructor throw NullPointerException, which is
            // caught below, so a missing response also yields null.
            str = new String(data, "utf-8");
            // An empty body returns null without running checkResponse or parseResponse.
            if (TextUtils.isEmpty(str)) {
                return null;
            }
        } catch (Exception e) {    // 解析异常 返回空
            e.printStackTrace();
            return null;
        }
        // Validation runs first, so protocol and server error codes surface as RequestException
        // before the subclass sees the text.
        checkResponse(str);
        return parseResponse(str);
    }


    // 初始化参数，也可在构造函数中实现
    public final void init(Context context, T requestData) {
        this.context = context;
        this.requestData = requestData;
        this.retryCount = 1; // 初始化值
    }

    /**
     * 执行请求，可能会抛异常
     */
    public final V executeWithRetry() throws RequestException {
        // A null input makes the whole call return null with no network attempt.
        if (requestData == null) { // 如果构造函数没成功，则不执行
            return null;
        }

        V resultData = null;
        int nTry = 0;
        while (nTry < retryCount) {
            try {
                // The proxy is looked up again on every attempt.
                setProxy(ProxyProvider.getProxy(context));
                FetchResult response = com.amap.api.navi.core.network.b.a(true, this);
                byte[] responseBytes = null;
                if (response != null) {
                    responseBytes = response.data;
                }
                resultData = parseBytes(responseBytes);
                break;
            } catch (NaviNetworkException e) {
                nTry++;
                if (nTry >= retryCount) {
                    // On the last attempt, the three connection failure messages, or an error text
                    // of 未知的错误, collapse into one generic connection message. Any other failure
                    // keeps the network error text.
                    if ("http连接失败 - ConnectionException".equals(e.getMessage())
                            || "socket 连接异常 - SocketException".equals(e.getMessage())
                            || "服务器连接失败 - UnknownServiceException".equals(e.getMessage()) || "未知的错误".equals(e.getErrorText())) {
                        throw new RequestException("http或socket连接失败 - ConnectionException");
                    }
                    throw new RequestException(e.getErrorText());
                }
                // 若不成功则连接，延迟1s继续连接
                try {
                    // Only network failures wait a second before the next try. For example, with
                    // retryCount 3 and two failures before success, the call sleeps about 2 s in
                    // total.
                    Thread.sleep(1000L);
                } catch (InterruptedException ie) {
                    // An interrupted wait ends the loop at once with the same message mapping, but
                    // without the unknown-error text check.
                    if ("http连接失败 - ConnectionException".equals(e.getMessage())
                            || "socket 连接异常 - SocketException".equals(e.getMessage())
                            || "服务器连接失败 - UnknownServiceException".equals(e.getMessage())) {
                        throw new RequestException("http或socket连接失败 - ConnectionException");
                    }
                    throw new RequestException(e.getErrorText());
                }
            } catch (RequestException e) {
                // RequestException failures are retried without a delay.
                nTry++;
                if (nTry >= retryCount) {
                    throw e;
                }
            }
        }
        return resultData;
    }

    /**
     * Url解码
     */
    public static String urlDecode(String requestString) {
        if (requestString == null) {
            return null;
        }
        // This starts empty, so a decoding failure returns "" rather than null.
        String paramsEncoded = "";
        try {
            paramsEncoded = URLDecoder.decode(requestString, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return paramsEncoded;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public Map<String, String> getRequestHead() {
        return null;
    }


    public static String decodeParams(String param) {
        // For "b=2&a=1", the pieces sort to a=1 and b=2, are decoded and joined as "a=1&b=2&", and
        // then the trailing "&" is trimmed.
        String[] paramArray = param.split("&");
        Arrays.sort(paramArray); // 重设字符串数组顺序，按A-Z
        StringBuilder sb = new StringBuilder();
        for (String input : paramArray) {
            String decodeStr = urlDecode(input);
            sb.append(decodeStr);
            sb.append("&");
        }
        String finalRequstResult = sb.toString();
        // An empty input decodes to just "&" (length 1), so the original string is returned.
        if (finalRequstResult.length() > 1) {
            finalRequstResult = (String) finalRequstResult.subSequence(0,
                    finalRequstResult.length() - 1);
        } else {
            return param;
        }
        return finalRequstResult;
    }

    public static void checkResponse(String response) throws RequestException {
        try {
            // The reply must be a non-empty JSON array of objects. A parse failure, a non-object
            // element, or a body without an integer infocode becomes a protocol RequestException.
            JSONArray array = new JSONArray(response);
            if (array.length() == 0) {
                throw new RequestException("引擎返回数据异常");
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                if (object.has("body")) {
                    JSONObject body = object.getJSONObject("body");
                    int infoCode = body.getInt("infocode");

                    // 10000 counts as success; any other code goes to ErrorCodeHandler.
                    if (infoCode != 10000) {
                        ErrorCodeHandler.handleInfoCode(infoCode);
                    }
                }
            }
        } catch (JSONException e) {
            throw new RequestException("协议解析错误 - ProtocolException");
        }
    }
}
