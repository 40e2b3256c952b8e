package ellazo

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.data.MapData

/**
 * Draws the mobility map's overlay (its provider's overlay: the map data drawn over the map, e.g. a
 * selected vehicle's range) on [mapComponent] while [owner]'s view lives: each new value replaces the
 * previous one, null clears it. Binding starts in the constructor, as the screen creates one per view.
 */
class MapOverlayBinder(
    context: Context,
    private val viewModel: MapViewModel,
    overlay: LiveData<out MapData?>,
    private val mapComponent: MapComponent,
    owner: LifecycleOwner
) {
    private var shown: MapData? = null

    init {
        overlay.observe(owner) { data -> show(data) }
    }

    private fun show(data: MapData?) {
        if (data == shown) return
        shown?.let { mapComponent.removeMapData(it) }
        shown = data
        if (data != null && !mapComponent.hasMapData(data)) {
            mapComponent.addMapData(data)
        }
    }
}
