package ellazo

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel

/** The map content's live map button: switches the live map (the trains moving on the map) on or off. */
class LiveMapClickListener(private val model: MapViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        model.setLiveMapEnabled(model.liveMapSettings.value?.enabled != true)
    }
}
