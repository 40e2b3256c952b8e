package ellazo

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.triggerEvent

/** The map content's list flyout button: the screen shows the list of the locations on the map (MapScreenObserver2). */
class ListFlyoutClickListener(private val model: MapViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        triggerEvent(model.listFlyoutRequest)
    }
}
