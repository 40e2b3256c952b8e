/*
 * Wraps a ConnectionError in an exception, messaged with the error's toString.
 */
package ellazo

class ConnectionException(val connectionError: ConnectionError) : Exception(connectionError.toString()) {

    constructor(errorCode: ConnectionError.ErrorCode, text: String?) : this(ConnectionError(errorCode, text, null))
}
