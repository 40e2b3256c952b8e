package ellazo

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.maps.TileUrlProvider
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.pojo.BaseHaitiLayer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.Pair

/**
 * Tile layers that the map configuration's quick selection and the extra overlays switch on
 * (MapViewModel.activeLayers: layer id to its sub-layer keys and layer), one [HaitiTileUrlProvider] per
 * layer. A layer whose sub-layers change keeps its provider, which asks for its tiles again; a layer
 * that is switched off is reported removed.
 */
class ConfigurationGeometrySource(
    private val configuration: MapConfiguration,
    private val activeLayers: Flow<Map<String, Pair<HashSet<String>, BaseHaitiLayer>>>,
    private val mapFilter: LiveData<*>
) : MapDataSource<TileUrlProvider> {
    private val items = MutableLiveData<Set<TileUrlProvider>>(emptySet())
    private val providers = LinkedHashMap<String, HaitiTileUrlProvider>()
    private var job: Job? = null
    private var onItemsAdded: ((Set<TileUrlProvider>) -> kotlin.Unit)? = null
    private var onItemsRemoved: ((Set<TileUrlProvider>) -> kotlin.Unit)? = null

    override fun getLiveItems(): LiveData<Set<TileUrlProvider>> = items

    override fun attach(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        onItemsAdded: (Set<TileUrlProvider>) -> kotlin.Unit,
        onItemsRemoved: (Set<TileUrlProvider>) -> kotlin.Unit
    ) {
        detach()
        this.onItemsAdded = onItemsAdded
        this.onItemsRemoved = onItemsRemoved
        job = lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                activeLayers.collect { layers -> update(context, layers) }
            }
        }
    }

    override fun detach() {
        job?.cancel()
        job = null
        if (providers.isNotEmpty()) {
            onItemsRemoved?.invoke(providers.values.toSet())
            providers.clear()
        }
        items.value = emptySet()
        onItemsAdded = null
        onItemsRemoved = null
    }

    private fun update(context: Context, layers: Map<String, Pair<HashSet<String>, BaseHaitiLayer>>) {
        val removed = providers.filterKeys { it !in layers }.values.toSet()
        removed.forEach { providers.remove(it.layer.id) }
        val added = HashSet<TileUrlProvider>()
        for ((id, entry) in layers) {
            val (keys, layer) = entry
            val existing = providers[id]
            if (existing != null && existing.layer == layer) {
                // Same layer, maybe other sub-layers: the provider's callbacks redraw it.
                existing.setLayers(keys)
            } else {
                if (existing != null) {
                    onItemsRemoved?.invoke(setOf(existing))
                }
                val provider = HaitiTileUrlProvider(context, layer, ::redraw, ::redraw)
                provider.setLayers(keys)
                provider.enabled = true
                providers[id] = provider
                added.add(provider)
            }
        }
        items.value = providers.values.toSet()
        if (removed.isNotEmpty()) onItemsRemoved?.invoke(removed)
        if (added.isNotEmpty()) onItemsAdded?.invoke(added)
    }

    /** A provider's sub-layers changed: it is taken off and put on the map again, so its tiles load anew. */
    private fun redraw(provider: TileUrlProvider) {
        if (provider !is HaitiTileUrlProvider || providers[provider.layer.id] !== provider) return
        onItemsRemoved?.invoke(setOf(provider))
        onItemsAdded?.invoke(setOf(provider))
    }
}
