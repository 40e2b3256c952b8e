package ellazo

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel

/** The map content's bounding box button: the map shows its configured area again. */
class BoundingBoxClickListener(private val model: MapViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        model.zoomToDefaultBounds()
    }
}
