package ellazo

/**
 * Thrown when data the app reads (a bundled configuration, a server's answer) is not in the form
 * its reader expects; the cause, where there is one, tells what failed.
 */
class InvalidPayloadException(cause: Throwable? = null) : RuntimeException(cause)
