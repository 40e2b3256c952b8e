/*
 * Applies the held app bar state to its activity when run.
 */
package ellazo

import android.app.Activity

class ApplyAppBarStateRunnable(val kind: Int, val activity: Activity, val state: AppBarState) : Runnable {
    override fun run() {
        state.apply(activity)
    }
}
