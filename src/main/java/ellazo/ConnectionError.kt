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
        SOT_BEFORE_START, SOT_EARLY, SOT_LATE, SOT_TRAIN_CANCELLED, SOT_RECONSTRUCTION_FAILED,
        // the journey planner's own codes, under the names of its service errors (HCIServiceError)
        H_390, H_410, H_455, H_456, H_460, H_480, H_481, H_482, H_500, H_510, H_883, H_885, H_886, H_888,
        H_890, H_890_1, H_890_2, H_890_R, H_891, H_892, H_895, H_899, H_900, H_900_1, H_900_2, H_901,
        H_9220, H_9220_R, H_9240, H_9250, H_9260, H_9280, H_9300, H_9320, H_9360, H_9380, H_9381, H_9400,
        H_UNKNOWN
    }
}
