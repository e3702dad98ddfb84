/*
 * Runs a typed request object with retries and turns the raw response bytes into a result of type
 * V. executeRequest sets a proxy from ProxyProvider, makes the network call and passes the
 * returned bytes to parseBytes. parseBytes decodes them as UTF-8, checks them with validate and
 * then hands them to the subclass's parseResult. init resets retryCount to 1, so each request
 * makes a single attempt unless a subclass raises the count after construction.
 */
package app.navi.lbs;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.navi.RequestException;
import com.amap.api.col.navi.NaviNetworkException;

import java.util.Map;

public abstract class BaseRequest<T, V> extends BaseRequest2 {
    public T request;
    public Context context;
    /**
     * Total number of attempts executeRequest makes, not extra retries.
     */
    public int retryCount = 1;

    @Override
    public Map<String, String> getRequestHead() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public abstract String getUrl();

    public BaseRequest(Context context, T request) {
        init(context, request);
    }

    public abstract V parseResult(String result) throws RequestException;

    public static void validate(String data) throws RequestException {
        ErrorCodeHandler.checkResult(data);
    }

    /**
     * A null array makes the String constructor throw, and the catch leaves resultStr null. Null
     * or empty text therefore yields a null result, and neither validate nor parseResult runs.
     */
    public final V parseBytes(byte[] data) throws RequestException {
        String resultStr = null;
        try {
            resultStr = new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(resultStr)) {
            return null;
        }
        validate(resultStr);
        return parseResult(resultStr);
    }

    public final void init(Context context, T search) {
        this.context = context;
        this.request = search;
        this.retryCount = 1;
    }

    /**
     * A null request returns null without any network call. Setting i to retryCount after a parse
     * ends the loop after the first successful attempt.
     */
    public final V executeRequest() throws RequestException {
        if (this.request == null) {
            return null;
        }
        V result = null;
        int i = 0;
        while (i < this.retryCount) {
            try {
                setProxy(ProxyProvider.getProxy(this.context));
                FetchResult fetchResult = com.amap.api.navi.core.network.b.a(true, this);
                result = parseBytes(fetchResult != null ? fetchResult.data : null);
                i = this.retryCount;
            } catch (NaviNetworkException mg) {
                i++;
                if (i < this.retryCount) {
                    try {
                        Thread.sleep(1000L);
                        continue;
                    } catch (InterruptedException e) {
                        if ("http连接失败 - ConnectionException".equals(mg.getMessage())
                            || "socket 连接异常 - SocketException".equals(mg.getMessage())
                            || "服务器连接失败 - UnknownServiceException".equals(mg.getMessage())) {
                            throw new RequestException("http或socket连接失败 - ConnectionException");
                        }
                        throw new RequestException(mg.getErrorText());
                    }
                }
                if ("http连接失败 - ConnectionException".equals(mg.getMessage())
                    || "socket 连接异常 - SocketException".equals(mg.getMessage())
                    || "未知的错误".equals(mg.getErrorText())
                    || "服务器连接失败 - UnknownServiceException".equals(mg.getMessage())) {
                    throw new RequestException("http或socket连接失败 - ConnectionException");
                }
                throw new RequestException(mg.getErrorText());
            } catch (RequestException mf) {
                i++;
                if (i >= this.retryCount) {
                    throw new RequestException(mf.getErrorText());
                }
            } catch (Throwable th) {
                throw new RequestException("未知错误");
            }
        }
        return result;
    }
}
