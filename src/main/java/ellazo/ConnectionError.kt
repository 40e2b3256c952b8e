package ellazo

/**
 * Outcome of a request to a server: its error code (NONE when it succeeded), the error's name or
 * text as the server or the app states it, and a detail (the server's message, or the address asked).
 * [code] is the HTTP status of a SERVER_CONNECTION_ERROR.
 */
@kotlinx.serialization.Serializable
class ConnectionError @JvmOverloads constructor(
    val errorCode: ErrorCode,
    val text: String? = null,
    val detail: String? = null,
    val code: Int = 0
) {
    val type: ErrorCode get() = errorCode

    fun isFailure(): Boolean = errorCode != ErrorCode.NONE

    override fun toString(): String = "ConnectionError($errorCode, $text, $detail)"

    enum class ErrorCode {
        NONE, UNKNOWN, CANCELLED, DEVICE_OFFLINE, REQUEST_INVALID, REQUEST_INCOMPLETE, REQUEST_UNSUPPORTED,
        REQUEST_SEARCHMODE_IMPOSSIBLE, RESPONSE_EMPTY, NO_RESPONSE, RESULT_INVALID, INTERNAL_STORAGE_ERROR,
        CLOUD_WRITE_ERROR, CLOUD_PARSE_ERROR, SERVER_CONNECTION_ERROR, AUTHENTIFICTAION, CGI_COMMUNICATION, CGI_FAIL, CGI_MEMORY,
        CGI_VERSION, UPDATE_REQUIRED, HAMM, HAMM_LOAD, GRAPH, SUB_GRAPH, VIEW, ONLINE_MATCH_FAILED,
        LOCATIONS_TOO_CLOSE, INVALID_CAPTCHA_TOKEN, PLANRT_TOO_OLD, SCROLL_NOT_POSSIBLE, SOT_AFTER_ARRIVAL,
        SOT_BEFORE_START, SOT_EARLY, SOT_LATE, SOT_TRAIN_CANCELLED, SOT_RECONSTRUCTION_FAILED
    }
}
