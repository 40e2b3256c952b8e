package ellazo

import java.io.IOException

/**
 * Thrown when a stream was reset.
 */
class StreamResetException(val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
