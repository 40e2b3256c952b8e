package ellazo

/**
 * Exception thrown when [urlString] can't be parsed as a URL
 */
class InvalidUrlException(urlString: String, cause: Throwable) : IllegalStateException(
    "Fail to parse url: " + urlString,
    cause,
)
