/*
 * Converts between ConnectionError values, Throwables and Kotlin Result. Errors become failures
 * that wrap a ConnectionException, and any Throwable maps back to a ConnectionError, with a
 * ConnectionException giving up the error it carries.
 */
package de.talnolor.utils

import ellazo.ConnectionError
import ellazo.ConnectionException
import kotlin.Result

/**
 * @return CSS id that be used to resolve the human-readable TALNOLOR error message
 */
fun ConnectionError.getMessageIdentifierForRequestError(): String {
    // Only server connection errors get the numeric code appended. For example,
    // SERVER_CONNECTION_ERROR with code 503 gives "haf_error_code_SERVER_CONNECTION_ERROR_503".
    val suffix = if (errorCode == ConnectionError.ErrorCode.SERVER_CONNECTION_ERROR) {
        "_$code"
    } else {
        ""
    }
    return "haf_error_code_${errorCode.name}$suffix"
}

fun <T> ConnectionError.toFailure(): Result<T>? {
    // Gives null, never a success Result, when isFailure() is false.
    return if (isFailure()) {
        Result.failure(ConnectionException(this))
    } else {
        null
    }
}

@JvmOverloads
fun Throwable.toRequestError(
    fallbackMessage: String = this.localizedMessage.orEmpty(),
    fallbackErrorCode: ConnectionError.ErrorCode = ConnectionError.ErrorCode.CGI_FAIL
): ConnectionError {
    return if (this is ConnectionException) {
        this.connectionError
    } else {
        // Any other throwable gets fallbackErrorCode and fallbackMessage. These default to
        // CGI_FAIL and the localized message, which becomes empty text when it is null.
        ConnectionError(fallbackErrorCode, fallbackMessage, null)
    }
}

fun <T> ConnectionError.ErrorCode.toFailure(): Result<T> {
    return Result.failure(ConnectionException(this, null))
}
