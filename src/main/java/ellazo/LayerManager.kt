package ellazo

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.pojo.BaseHaitiLayer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlin.Pair

/**
 * The map screen's layers: the item sources added with [addSource] (the configuration's tile layers,
 * the mobility map's overlay, ...) and the marker of a location the view model asks the map to show
 * without a flyout (MapViewModel.locationRequest). [attach] binds them all to one pair of callbacks,
 * which put the items on the map and take them off.
 */
class LayerManager(
    private val configuration: MapConfiguration,
    private val activeLayers: Flow<Map<String, Pair<HashSet<String>, BaseHaitiLayer>>>,
    private val locationRequest: LiveData<MapViewModel.LocationRequest?>,
    private val dispatcher: CoroutineDispatcher
) {
    private val sources = ArrayList<MapDataSource<*>>()
    private var requestObserver: Observer<MapViewModel.LocationRequest?>? = null
    private var requestedMarker: LocationParams? = null
    private var onItemsRemoved: ((Set<Any>) -> kotlin.Unit)? = null

    fun addSource(source: MapDataSource<*>) {
        if (source !in sources) {
            sources.add(source)
        }
    }

    fun attach(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        onItemsAdded: (Set<Any>) -> kotlin.Unit,
        onItemsRemoved: (Set<Any>) -> kotlin.Unit
    ) {
        detach()
        this.onItemsRemoved = onItemsRemoved
        for (source in sources) {
            @Suppress("UNCHECKED_CAST")
            (source as MapDataSource<Any>).attach(context, lifecycleOwner, onItemsAdded, onItemsRemoved)
        }
        val observer = Observer<MapViewModel.LocationRequest?> { request ->
            // A request with a flyout shows its location through the flyout; one without marks it.
            val next = request?.takeUnless { it.showFlyout }?.let {
                it.params ?: LocationParams(it.location, type = LocationParamsType.NORMAL)
            }
            val previous = requestedMarker
            if (previous != next) {
                if (previous != null) onItemsRemoved(setOf(previous))
                if (next != null) onItemsAdded(setOf(next))
                requestedMarker = next
            }
        }
        requestObserver = observer
        locationRequest.observe(lifecycleOwner, observer)
    }

    fun detach() {
        for (source in sources) {
            source.detach()
        }
        requestObserver?.let { locationRequest.removeObserver(it) }
        requestObserver = null
        requestedMarker?.let { onItemsRemoved?.invoke(setOf(it)) }
        requestedMarker = null
        onItemsRemoved = null
    }
}
