/*
 * One process-wide map from a key's url to the stored result and its store time in milliseconds.
 * Callers ask useCache, then get, and put after fetching. Nothing here removes or ages entries; a
 * later put for the same url replaces the earlier one.
 */
package com.amap.api.col.navi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Results of API requests kept in memory under their request's key; a request without a key is
 * not cached.
 */
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final Map<String, CacheEntry> entries = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public boolean useCache(CacheKey key) {
        // True for any non-null key, even one whose url is null.
        return key != null;
    }

    public CacheEntry get(CacheKey key) {
        // Null when nothing is stored; a null url makes ConcurrentHashMap throw
        // NullPointerException, as does null data in put.
        return entries.get(key.url);
    }

    public void put(CacheKey key, Object data) {
        entries.put(key.url, new CacheEntry(data, System.currentTimeMillis()));
    }

    /** A request's address with the parameters that decide its answer. */
    public static final class CacheKey {
        public final String url;

        public CacheKey(String url) {
            this.url = url;
        }
    }

    /** A kept result and when it was stored. */
    public static final class CacheEntry {
        public final Object data;
        public final long timestamp;

        CacheEntry(Object data, long timestamp) {
            this.data = data;
            this.timestamp = timestamp;
        }
    }
}
