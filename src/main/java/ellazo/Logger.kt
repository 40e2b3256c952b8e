package ellazo

import android.util.Log

/**
 * The app's log of exceptions that it catches and goes on from.
 */
object Logger {

    private const val TAG = "Talnolor"

    /** Logs a caught exception as an error. */
    @JvmStatic
    fun logException(e: Throwable) {
        Log.e(TAG, e.message, e)
    }

    /** Logs a caught exception at debug level. */
    @JvmStatic
    fun d(e: Throwable) {
        Log.d(TAG, e.message, e)
    }
}
