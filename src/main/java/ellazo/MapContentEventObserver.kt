package ellazo

import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.data.GeoPoint
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.view.DefaultMapContent

/** Points the map content's arrow to the view model's mapContentEvent point; without a point the arrow hides. */
class MapContentEventObserver(private val content: DefaultMapContent, private val model: MapViewModel) : Observer<GeoPoint?> {
    override fun onChanged(value: GeoPoint?) {
        val arrow = content.mapArrow ?: return
        if (value == null) {
            arrow.visibility = View.GONE
        } else {
            arrow.setReferencePoint(value)
            arrow.visibility = View.VISIBLE
        }
    }
}
