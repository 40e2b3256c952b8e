package ellazo

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.triggerEvent

/** The map content's side drawer button: the screen opens the app's side drawer (sideDrawerRequest). */
class SideDrawerClickListener(private val model: MapViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        triggerEvent(model.sideDrawerRequest)
    }
}
