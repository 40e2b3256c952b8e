package ellazo

import android.util.Log

/**
 * The app's log of exceptions that it catches and goes on from.
 */
object Logger {

    private const val TAG = "Talnolor"

    @JvmStatic
    fun logException(e: Throwable) {
        Log.e(TAG, e.message, e)
    }

    @JvmStatic
    fun logDebug(e: Throwable) {
        Log.d(TAG, e.message, e)
    }
}
