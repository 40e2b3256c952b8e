package ellazo

import android.app.Activity

/**
 * Applies a fragment's app bar state to the activity; kind is 0.
 */
class ApplyAppBarStateRunnable(val kind: Int, val activity: Activity, val state: AppBarState) : Runnable {
    override fun run() {
        state.apply(activity)
    }
}
