package ellazo

import android.app.Activity

/**
 * What a shared request log starts with.
 */
object LogShareHelper {
    /** Returns the runtime info of the debug screen (app, device, settings), as its share item sends it. */
    @JvmStatic
    fun shareTarget(activity: Activity): String = DebugInfo.createShareText(activity)
}
