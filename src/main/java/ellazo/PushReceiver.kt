package ellazo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import de.talnolor.data.PushAbo

/**
 * The running navigation's update request (`UPDATE_DATA` with the navigation's sid, every three
 * minutes): the navigated connection is loaded again.
 */
class PushReceiver(val context: Context, val manager: NavigationState) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getStringExtra(PushAbo.INTENT_EXTRA_SID) != "navigate_update_push") {
            return
        }
        val con = manager.connection
        val params = manager.requestParams
        if (con != null && params != null) {
            manager.setTrip(con, params)
        }
    }
}
