/*
 * A RequestException that carries a message and an optional cause.
 */
package ellazo

class ExceptionWithCause(message: String, e: Throwable?) : RequestException(message, e)
