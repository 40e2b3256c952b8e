package com.siemens.sdk.flow.utils;

/**
 * Where the SDK marks one of its caches (CONTENT_CACHE, FNB_CACHE, ...) as refreshed. The app keeps
 * no refresh times, so a mark changes nothing.
 */
public class CacheController {

    private static CacheController instance;

    private CacheController() {
    }

    public static synchronized CacheController getInstance() {
        if (instance == null) {
            instance = new CacheController();
        }
        return instance;
    }

    public static synchronized void updateCacheTimer(String cache) {
    }
}
