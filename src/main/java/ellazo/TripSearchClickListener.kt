package ellazo

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.triggerEvent

/** The map content's trip search button: the screen opens the connection planner (MapScreen.showConnectionPlanner). */
class TripSearchClickListener(private val model: MapViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        triggerEvent(model.tripSearchRequest)
    }
}
