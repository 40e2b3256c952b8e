package ellazo

import android.app.Activity

/**
 * Puts the app bar back when the fragment that changed it goes.
 */
class ResetAppBarStateRunnable(val state: AppBarState, val activity: Activity) : Runnable {
    override fun run() {
        state.reset(activity)
    }
}
