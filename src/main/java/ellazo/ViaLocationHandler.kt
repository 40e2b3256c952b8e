/*
 * Handles a location picked as a via stop: it finds the first free via slot in the current request
 * and opens a LocationHistoryDialog in the owner's lifecycle scope.
 */
package ellazo

import de.talnolor.app.MainConfig
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.data.Location
import kotlinx.coroutines.launch
import kotlin.Unit

class ViaLocationHandler(
    private val context: FragmentActivity,
    private val scope: LifecycleOwner,
    private val requestSupplier: ValueSupplier<RequestParams2>,
    private val callback: ConnectionRequestActions
) : kotlin.jvm.functions.Function2<Location, Boolean, Unit> {
    override fun invoke(location: Location, b: Boolean) {
        val params = requestSupplier.get()
        // first via slot that is still free
        val vias = (0 until params.maxViaCount).find { params.getVia(it) == null }
        val isStationVia: Boolean = (MainConfig.instance.getString("CONNECTION_OPTIONS_VIAS_TYPE", "STATION") == "STATION")
        // useExisting is false when every slot is taken (vias is null), and, in STATION mode, also
        // when the location type is not 1.
        val useExisting: Boolean = (vias != null && (!isStationVia || location.type == 1))
        scope.lifecycleScope.launch {
            LocationHistoryDialog(context, useExisting, callback, location, vias).showAsync()
        }
    }
}
