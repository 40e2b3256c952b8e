package de.talnolor.data.callbacks;

import ellazo.ConnectionError;

/**
 * Completion callback for a load; exactly one of its methods reports the outcome.
 */
public interface LoadDataCallback {

    /**
     * Called when load completes successfully.
     */
    void onLoadingComplete();

    /**
     * Called when load fails.
     * @param error Error
     */
    void onLoadingError(ConnectionError error);
}
