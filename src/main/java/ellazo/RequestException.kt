/*
 * Open exception built from a message, with an optional nullable cause.
 */
package ellazo

open class RequestException : Exception {
    constructor(message: String) : super(message, null)
    constructor(message: String, cause: Throwable?) : super(message, cause)
}
