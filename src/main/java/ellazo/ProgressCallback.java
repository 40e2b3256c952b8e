package ellazo;

/**
 * Callback for progress updates and a result.
 *
 * @param <T> the type of the result.
 */
public interface ProgressCallback<T> {
    /**
     * Receives the current progress.
     */
    void onProgress(long currentProgress);

    /**
     * Receives a result object.
     * @param result the result.
     */
    void onResult(T result);
}
