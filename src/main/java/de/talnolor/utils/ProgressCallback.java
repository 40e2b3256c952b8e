package de.talnolor.utils;

/**
 * Hears how far a long load or copy has come (e.g. the bytes that StreamUtils.copyToStream has
 * copied so far).
 */
public interface ProgressCallback {
    void onLoadingProgress(long progress);
}
