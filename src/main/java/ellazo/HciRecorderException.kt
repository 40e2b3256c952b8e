package ellazo

/** A failure of the HCI recorder, which [isNetworkError] counts with the network failures. */
class HciRecorderException(message: String?, cause: Throwable? = null) : Exception(message, cause)
