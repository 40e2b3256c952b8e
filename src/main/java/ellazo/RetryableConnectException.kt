/*
 * Wraps a connect failure as its cause; connectException starts as that failure but may be
 * reassigned.
 */
package ellazo

import java.io.IOException

class RetryableConnectException(val firstConnectException: IOException) : RuntimeException(firstConnectException) {
    var connectException: IOException? = firstConnectException
}
