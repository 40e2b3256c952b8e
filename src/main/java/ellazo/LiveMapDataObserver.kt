package ellazo

import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.view.DefaultMapContent

/** The live map button is shown when the map configuration's live map has its toolbox toggle. */
class LiveMapDataObserver(private val content: DefaultMapContent) : Observer<MapConfiguration?> {
    override fun onChanged(value: MapConfiguration?) {
        val liveMap = value?.liveMapConfiguration ?: return
        content.liveMapButton?.visibility = if (liveMap.toolboxToggle) View.VISIBLE else View.GONE
    }
}
