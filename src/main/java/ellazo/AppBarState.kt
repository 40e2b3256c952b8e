package ellazo

import android.app.Activity

/**
 * How a fragment changes the app bar while it is shown, and how it is put back.
 */
interface AppBarState {
    fun apply(activity: Activity)

    fun reset(activity: Activity)
}
