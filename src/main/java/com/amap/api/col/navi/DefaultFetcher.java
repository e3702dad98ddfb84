package com.amap.api.col.navi;

/**
 * The default fetcher of API requests: RequestHelper's.
 */
public final class DefaultFetcher extends RequestHelper {
}
