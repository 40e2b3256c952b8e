package ellazo

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.triggerEvent

/** The map content's settings button: the screen opens the map's settings (settingsRequest). */
class SettingsClickListener(private val model: MapViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        triggerEvent(model.settingsRequest)
    }
}
