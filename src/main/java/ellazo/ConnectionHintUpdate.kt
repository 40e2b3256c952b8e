package ellazo

import de.talnolor.android.map.R
import de.talnolor.maps.view.MapHintContainerView

/**
 * Shows the "device offline" hint in the map's hint container while there is no connection and
 * takes it away when the connection is back. Runs on the view's thread (MapHintContainerView posts
 * it from the connectivity callback).
 */
class ConnectionHintUpdate(private val container: MapHintContainerView, private val connected: Boolean) : Runnable {
    override fun run() {
        val shown = container.findViewWithTag<android.view.View>(TAG)
        if (connected) {
            if (shown != null) {
                container.removeView(shown)
            }
            container.messages.remove(TAG)
        } else if (shown == null) {
            container.messages.add(TAG)
            val hint = MapHintContainerView.createNotificationView(
                container,
                container.context,
                messageRes = R.string.haf_error_device_offline,
                tag = TAG
            )
            if (hint != null) {
                container.addView(hint)
            }
        }
    }

    companion object {
        const val TAG = "map_hint_offline"
    }
}
