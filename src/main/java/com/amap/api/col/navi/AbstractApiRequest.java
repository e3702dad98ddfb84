/*
 * Runs one API request through an optional cache lookup, a network fetch, UTF-8 decoding and
 * subclass parsing, with retries and timing statistics. load() is the entry point: it skips
 * requests whose input is null, calls loadWithRetry(), and reports a final AMapException before
 * rethrowing it. Each attempt asks CacheManager for the key from buildCacheKey(); on a miss it
 * calls fetchBytes() and then parseData(), and a fetched result is written back to the cache. The
 * public fields retryCount, retryDelaySec and useAltFetcher are read during load(), so set them
 * after construction and before calling load().
 */
package com.amap.api.col.navi;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;

import java.util.Map;

import app.navi.lbs.BaseRequest2;
import app.navi.lbs.ConfigManager;
import app.navi.lbs.FetchResult;
import app.navi.lbs.Logger;
import app.navi.lbs.StatsReporter;

/**
 * Base request for the navigation API. T is the request input and V is the parsed result.
 * Subclasses supply getUrl() and parse(), and may supply a cache key through buildCacheKey().
 */
public abstract class AbstractApiRequest<T, V> extends BaseRequest2 {

    /**
     * When true, fetchBytes() goes through DefaultFetcher.fetch; otherwise it uses
     * RequestHelper.fetch.
     */
    public boolean useAltFetcher = true; // 是否使用DefaultFetcher
    /**
     * Total number of attempts, not extra retries: with the default 1, the first failure is thrown
     * at once.
     */
    public int retryCount = 1; // 请求次数
    public String extraInfo = "";
    public int retryDelaySec = 1; // 重试间隔（秒）
    /**
     * Overwritten only when a fetch returns a non-null FetchResult, so after a thrown
     * NetworkException it still holds the previous message.
     */
    public String errorMessage = ""; // fetch返回的信息
    public Context context;
    public T requestData;

    public AbstractApiRequest(Context context, T data) {
        init(context, data);
    }

    /**
     * 构建缓存键，默认返回null
     */
    public CacheManager.CacheKey buildCacheKey() {
        // A null key is passed as is to CacheManager.useCache, which decides whether caching
        // applies.
        return null;
    }

    /**
     * 将服务器返回的JSON字符串解析为结果对象
     *
     * @param json http接口从服务器拉取的json数据
     */
    public abstract V parse(String json) throws AMapException;

    /**
     * 将服务器返回的byte数组按utf-8解码后解析，空结果返回null
     *
     * @param dataResult 服务器端返回的数据
     * @return 解析后的Data
     */
    public V decodeAndParse(byte[] dataResult) throws AMapException {
        String result = null;
        try {
            // A decoding failure, including a null array, is logged and leaves result null, so the
            // method returns null instead of throwing.
            result = new String(dataResult, "utf-8");
        } catch (Exception e) {
            Logger.d(e, "ProtocalHandler", "loadData");
        }
        if (result != null && !result.equals("")) {
            Logger.v(result);
            return parse(result);
        }
        return null;
    }

    public final void init(Context context, T data) {
        this.context = context;
        this.requestData = data;
        retryCount = 1;
        // Timeouts are copied from the global ServiceSettings when init runs, so later settings
        // changes do not reach this request.
        this.setSoTimeout(ServiceSettings.getInstance().getSoTimeOut());
        this.setConnectionTimeout(ServiceSettings.getInstance().getConnectionTimeOut());
    }

    /**
     * 解析数据
     */
    public final V parseData(byte[] dataResult) throws AMapException {
        return decodeAndParse(dataResult);
    }

    /**
     * 抓取数据
     */
    public final byte[] fetchBytes(int protocol, RequestHelper requestHelper, BaseRequest2 request) throws NetworkException {
        byte[] result = null;
        // A protocol value of 1 selects HTTP and any other value selects HTTPS; the protocol is
        // set on this object, and loadWithRetry passes this as request, so both are the same.
        if (protocol == 1) {
            this.setHttpProtocol(BaseRequest2.Protocol.HTTP);
        } else {
            this.setHttpProtocol(BaseRequest2.Protocol.HTTPS);
        }
        FetchResult fetchResult = null;
        if (useAltFetcher)
        {
            fetchResult = DefaultFetcher.fetch(request);
        } else {
            fetchResult = RequestHelper.fetch(request);
        }

        // A null FetchResult gives null bytes, which decodeAndParse turns into a null result.
        if (fetchResult != null) {
            result = fetchResult.data;
            errorMessage = fetchResult.message;
        }
        return result;
    }

    public abstract String getUrl();

    /**
     * 同步获取数据
     *
     * @return
     */
    public final V load() throws AMapException {
        // Input that is null skips the network and the statistics entirely.
        if (requestData != null) {
            try {
                return loadWithRetry();
            } catch (AMapException ex) {
                // Only the failure left after all attempts is reported here; each failed attempt
                // is reported separately inside loadWithRetry.
                StatsReporter.reportError(getPathFromUrl(), getErrorMessage(), ex);
                throw ex;
            }
        }
        return null;
    }

    /**
     * 获取fetch返回的信息
     *
     * @return
     */
    public final String getErrorMessage() {
        return errorMessage;
    }

    public final V loadWithRetry() throws AMapException {
        try {
            CacheManager.CacheKey cacheKey = buildCacheKey();
            // 检查缓存开关
            boolean useCache = CacheManager.getInstance().useCache(cacheKey);
            boolean hit = false;
            V t = null;
            int i = 0;
            while (i < retryCount) {
                long startTime = System.currentTimeMillis();
                try {
                    int protocol = ServiceSettings.getInstance().getProtocol();
                    // The configuration is loaded again at the start of every attempt.
                    ConfigManager.getInstance().load(context);
                    RequestHelper requestHelper = RequestHelper.newHelper();

                    // A cache hit leaves t set, so the network fetch below is skipped.
                    if (useCache) {
                        // 从缓存中取数据
                        CacheManager.CacheEntry entry = CacheManager.getInstance().get(cacheKey);
                        if (entry != null && entry.data != null) {
                            t = (V) entry.data;
                            hit = true;
                            // 统计缓存命中数
                            StatsReporter.reportCacheHit(context, cacheKey.url, entry.timestamp);
                        }
                    }

                    // 如果缓存没有命中，则从网络获取数据
                    if (t == null) {
                        // 发起HTTP请求数据
                        byte[] response = fetchBytes(protocol, requestHelper, this);
                        // 解析数据
                        long endTime = System.currentTimeMillis();
                        // endTime was taken before this call, so the reported duration runs from
                        // the attempt start through the fetch and leaves out parsing.
                        t = parseData(response);

                        // 上报耗时统计
                        StatsReporter.reportRequest(context, getPathFromUrl(), endTime - startTime, true);
                    }

                    // 成功后结束循环
                    i = retryCount;
                } catch (NetworkException e1) { // 网络异常
                    // 每次网络错误都上报统计
                    long endTime = System.currentTimeMillis();
                    StatsReporter.reportRequest(context, getPathFromUrl(), endTime - startTime, false);

                    // Example with retryCount 3: failures at i=0 and i=1 each sleep, and the third
                    // failure throws, giving at most 3 attempts and 2 sleeps.
                    i++;
                    if (i >= retryCount) {
                        // The listed connection-failure messages collapse into one
                        // connection-failure message; any other error keeps its own message, and
                        // both keep the original error code.
                        if ("http连接失败 - ConnectionException".equals(e1.getMessage())
                                || "socket 连接异常 - SocketException".equals(e1.getMessage())
                                || "未知的错误".equals(e1.getErrorMessage())
                                || "服务器连接失败 - UnknownServiceException".equals(e1.getMessage())) {
                            throw new AMapException("http或socket连接失败 - ConnectionException", 1, e1.getErrorCode());
                        } else {
                            throw new AMapException(e1.getErrorMessage(), 1,
                                    e1.getErrorCode());
                        }
                    } else {
                        try {
                            // The delay is in seconds; the default 1 gives a 1000 ms pause.
                            Thread.sleep(retryDelaySec * 1000);
                        } catch (InterruptedException e) {
                            // An interrupted sleep throws the pending network error at once
                            // instead of retrying; this check omits the unknown-error case tested
                            // above.
                            if ("http连接失败 - ConnectionException".equals(e1.getMessage())
                                    || "socket 连接异常 - SocketException".equals(e1.getMessage())
                                    || "服务器连接失败 - UnknownServiceException".equals(e1.getMessage())) {
                                throw new AMapException("http或socket连接失败 - ConnectionException", 1,
                                        e1.getErrorCode());
                            } else {
                                throw new AMapException(e1.getErrorMessage(), 1,
                                        e1.getErrorCode());
                            }
                        }
                    }
                } catch (AMapException e) {
                    // 每次网络错误都上报统计
                    long endTime = System.currentTimeMillis();
                    StatsReporter.reportRequest(context, getPathFromUrl(), endTime - startTime, false);

                    // Parse errors and other AMapExceptions are retried without any sleep.
                    i++;
                    if (i >= retryCount) {
                        throw e;
                    }
                } finally {
                    // 未命中缓存时写入缓存；失败的一次没有结果可存
                    if (useCache && !hit && t != null) {
                        CacheManager.getInstance().put(cacheKey, t);
                    }
                }
            }
            // May be null when parse returned null or the body was empty.
            return t;
        } catch (AMapException ex) {
            throw ex;
        } catch (Throwable th) {
            // Any other throwable, such as a runtime exception from parsing or the cache, becomes
            // a generic AMapException without the cause attached.
            th.printStackTrace();
            throw new AMapException("未知错误");
        }
    }

    /**
     * 获取URL中".com/"之后、"?"之前的路径部分
     *
     * @return
     */
    public final String getPathFromUrl() {
        String url = getIPV6URL();
        if (url == null) return null;

        try {
            int startIndex = url.indexOf(".com/");
            int endIndex = url.indexOf("?");
            if (endIndex == -1) {
                endIndex = url.length();
            }
            return url.substring(startIndex + ".com/".length(), endIndex);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Returns null for parameters and headers; subclasses that need them override these.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public Map<String, String> getRequestHead() {
        return null;
    }

    @Override
    public String getSDKName() {
        return "sea";
    }
}
