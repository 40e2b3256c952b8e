package ellazo

import androidx.lifecycle.Observer
import de.talnolor.map.viewmodel.MapViewModel

/**
 * The map view model's observer of its own data; [kind] 0: a change of the mobility map's settings
 * rebuilds the map's layers.
 */
class ViewModelObserver(private val kind: Int, private val model: MapViewModel) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> model.updateLayers()
        }
    }
}
