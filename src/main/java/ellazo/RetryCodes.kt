package ellazo

/**
 * Why a message is handed back by its [MessageStore].
 */
enum class RetryCodes {
    MAX_RETRIES_REACHED
}
