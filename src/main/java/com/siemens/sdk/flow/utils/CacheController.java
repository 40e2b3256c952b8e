package com.siemens.sdk.flow.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps, for each of the SDK's caches (CONTENT_CACHE, FNB_CACHE, ...), when it was last refreshed.
 */
public class CacheController {

    private static CacheController instance;
    private static final Map<String, Long> cacheTimers = new HashMap<>();

    private CacheController() {
    }

    public static synchronized CacheController getInstance() {
        if (instance == null) {
            instance = new CacheController();
        }
        return instance;
    }

    public static synchronized void updateCacheTimer(String cache) {
        cacheTimers.put(cache, System.currentTimeMillis());
    }
}
