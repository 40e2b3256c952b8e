package ellazo

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.ZoomPositionBuilder

/** The map content's current position button: the map moves to where the device is. */
class MapPositionClickListener(private val model: MapViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        model.zoom(ZoomPositionBuilder().setZoomCurrentPosition(true).setIsAnimated(true))
    }
}
