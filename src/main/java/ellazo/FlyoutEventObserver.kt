package ellazo

import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.maps.events.CameraEvent
import de.talnolor.maps.flyout.QuickWalkFlyout

/** The user moved the map away from the quick walk's route: the recenter button brings it back. */
class FlyoutEventObserver(private val kind: Int, private val flyout: QuickWalkFlyout) : Observer<CameraEvent> {
    override fun onChanged(value: CameraEvent) {
        if (value.userInteraction) {
            flyout.recenterButton?.visibility = View.VISIBLE
        }
    }
}
