package ellazo

import android.window.OnBackInvokedCallback
import kotlin.Unit

/**
 * Adapts a Kotlin lambda to the platform back callback, which exists only from API 33.
 */
class OnBackInvokedListener(val callback: () -> Unit) : OnBackInvokedCallback {
    /**
     * Invokes the given callback when the system back is invoked.
     *
     * Called by the Android Framework.
     */
    override fun onBackInvoked() {
        callback()
    }
}
