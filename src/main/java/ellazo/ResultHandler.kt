package ellazo

/**
 * Reads one kind of answer from the journey-planner server's response ([parseResult]); [checkResult]
 * throws the response's error (the call's or its first frame's) as a [ConnectionException].
 */
abstract class ResultHandler<T> {

    abstract fun parseResult(result: ServerResponse): T

    fun checkResult(result: ServerResponse) {
        result.toServiceError(result.serviceResults.firstOrNull()?.err)?.let { throw ConnectionException(it) }
    }
}
