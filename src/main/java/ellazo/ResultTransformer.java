package ellazo;

import java.io.IOException;

/**
 * Represents continuation logic for a {@link CacheResult}.
 *
 * @param <TResult> The result type of the task this continuation is attached to
 * @param <TContinuationResult> The result type of the continuation task
 */
public interface ResultTransformer<TResult, TContinuationResult> {
    /**
     * Performs this continuation task logic.
     *
     * @param result The Task that this continuation is attached to
     * @return The result of the continuation task.
     */
    TContinuationResult continueWith(CacheResult<TResult> result) throws IOException;
}
