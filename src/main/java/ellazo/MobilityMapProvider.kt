/*
 * Feeds a mobility layer on the map. attach watches four view model values and calls
 * updateMobilityMap whenever one changes. That call interrupts the previous loader and starts a
 * new MobilityMapLoader on a plain thread, with a MobilityMapCallback pointing back to this
 * provider. Each list in locationParamsLiveData becomes the single base item, loadItem wraps it
 * into one MapData, and overlay exposes that MapData.
 */
package ellazo

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.LocationParams
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData
import kotlin.Unit
import kotlin.Pair

class MobilityMapProvider(
    internal val mapViewModel: MapViewModel,
    private val config: MapConfiguration
) : LiveMapDataProvider<List<LocationParams>, MapData>() {

    /**
     * Holds the latest loader so that detach and the next update can interrupt it; null before the
     * first update.
     */
    private var mapConfigState : MobilityMapLoader? = null

    internal val locationParamsLiveData = MutableLiveData<List<LocationParams>>()
    private val locationParamsSource = locationParamsLiveData
    /**
     * Wraps each list in a one-element list, so the base items are always a single group.
     */
    private val locationGroupsLiveData = locationParamsSource.map { listOf(it) }

    /**
     * The mobility map's loaded locations as the one map data drawn over the map (the layer holds at
     * most one item), null before the first load.
     */
    val overlay: LiveData<MapData?> = getLiveItems().map { it.firstOrNull() }
    /**
     * Read once at construction, so later configuration changes do not toggle the layer.
     */
    private val mobilityEnabled = config.mobilityMapConfiguration?.enabled ?: false

    override fun detach() {
        super.detach()
        mapConfigState?.interrupt()
    }

    override fun attach(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        onItemsAdded: (Set<MapData>) -> Unit,
        onItemsRemoved: (Set<MapData>) -> Unit
    ) {
        super.attach(context, lifecycleOwner, onItemsAdded, onItemsRemoved)

        // Reload the mobility map whenever one of its inputs changes
        mapViewModel.zoomLevel.observe(lifecycleOwner) { updateMobilityMap(context) }
        mapViewModel.floors.selectedFloor.observe(lifecycleOwner) { updateMobilityMap(context) }
        mapViewModel.mobilitySettings.observe(lifecycleOwner) { updateMobilityMap(context) }
        mapViewModel.visibleBounds.observe(lifecycleOwner) { updateMobilityMap(context) }
    }

    private fun updateMobilityMap(context: Context) {
        // Any of these three being null stops the update before the old loader is touched; visible
        // bounds and the selected floor may be null and are passed on as they are.
        val mobilityMapConfiguration = config.mobilityMapConfiguration ?: return
        val activeDataProfile = mapViewModel.mobilitySettings.value ?: return
        val zoomLevel = mapViewModel.zoomLevel.value ?: return

        mapConfigState?.interrupt()

        val mapServiceLoadTask = MobilityMapCallback(this)
        val mapService = MobilityMapLoader(
            context,
            mapServiceLoadTask,
            mobilityMapConfiguration,
            activeDataProfile,
            mapViewModel.visibleBounds.value,
            zoomLevel
        )
        mapService.selectedPoint = mapViewModel.floors.selectedFloor.value

        // When prepareQueries returns false, no thread starts, but the new loader still replaces
        // the interrupted one.
        if (mapService.prepareQueries()) {
            Thread(mapService).start()
        }

        mapConfigState = mapService
    }

    override val isEnabled: Boolean
        get() = mobilityEnabled

    override val baseItems: LiveData<List<List<LocationParams>>>
        get() = locationGroupsLiveData

    override fun keyOf(item: List<LocationParams>): Any {
        // Including the style template ids makes a change in those ids alone produce a different
        // key for the same list.
        return Pair(
            item,
            item.map { it.location.mapMarkerContentStyleTemplateId }
        )
    }

    override suspend fun loadItem(baseObject: List<LocationParams>, app: Context): MapData {
        // Performs no loading of its own: it wraps the list directly and ignores the context.
        return MapData(locations = baseObject)
    }
}
