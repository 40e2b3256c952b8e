package de.talnolor.utils;

/**
 * Receives the progress of a loading job, e.g. the bytes that StreamUtils has copied so far.
 */
public interface ProgressCallback {
    void onLoadingProgress(int progress);
}
