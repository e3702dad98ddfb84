package app.navi.lbs;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.navi.fm;
import com.amap.api.col.navi.mg;

import java.util.Map;

/**
 * Request T is sent and its response parsed into V. retryCount bounds the attempts.
 */
public abstract class BaseRequest<T, V> extends BaseRequest2 {
    public T request;
    public Context context;
    /**
     * Total attempts, not extra retries: 1 means a single try. init() resets it to 1.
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

    public abstract V parseResult(String result) throws fm;

    public static void validate(String data) throws fm {
        ErrorCodeHandler.checkResult(data);
    }

    /**
     * Null data or an empty body returns null without calling validate or parseResult.
     */
    public final V parseBytes(byte[] data) throws fm {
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
     * A null request gives null. A success sets i to retryCount, which ends the loop.
     */
    public final V executeRequest() throws fm {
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
            } catch (mg mg) {
                i++;
                if (i < this.retryCount) {
                    try {
                        Thread.sleep(1000L);
                        continue;
                    } catch (InterruptedException e) {
                        if ("http连接失败 - ConnectionException".equals(mg.getMessage())
                            || "socket 连接异常 - SocketException".equals(mg.getMessage())
                            || "服务器连接失败 - UnknownServiceException".equals(mg.getMessage())) {
                            throw new fm("http或socket连接失败 - ConnectionException");
                        }
                        throw new fm(mg.a());
                    }
                }
                if ("http连接失败 - ConnectionException".equals(mg.getMessage())
                    || "socket 连接异常 - SocketException".equals(mg.getMessage())
                    || "未知的错误".equals(mg.a())
                    || "服务器连接失败 - UnknownServiceException".equals(mg.getMessage())) {
                    throw new fm("http或socket连接失败 - ConnectionException");
                }
                throw new fm(mg.a());
            } catch (fm mf) {
                i++;
                if (i >= this.retryCount) {
                    throw new fm(mf.a());
                }
            } catch (Throwable th) {
                throw new fm("未知错误");
            }
        }
        return result;
    }
}
