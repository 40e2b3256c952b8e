/*
 * Touch listener that marks the map location flyout as needing a refresh on each touch.
 */
package ellazo

import android.view.MotionEvent
import android.view.View
import de.talnolor.maps.flyout.MobilityMapLocationFlyout

class FlyoutTouchListener(private val flyout: MobilityMapLocationFlyout) : View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        flyout.needsRefresh = true
        // Returning false leaves the event unconsumed, so the view still handles it as usual.
        return false
    }
}
