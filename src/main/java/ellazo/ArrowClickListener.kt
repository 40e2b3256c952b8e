package ellazo

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel

/** The map content's arrow, which points to the selected location: the map moves to that location. */
class ArrowClickListener(private val model: MapViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        model.selection.value?.let { model.zoom(it.location) }
    }
}
