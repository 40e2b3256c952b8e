/*
 * Turns a lifecycle-observed list of base objects into a set of map items and reuses each loaded
 * item while an object with the same key stays in the list. attach collects the list in the
 * owner's lifecycle scope, and each new list runs updateItems. updateItems diffs the list against
 * the cache by key, publishes the full set and reports removals and additions. detach reports
 * every cached item as removed and clears the cache.
 */
package ellazo

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlin.Unit

abstract class LiveMapDataProvider<BaseObjectType: Any, MapDataType: Any>: MapDataSource<MapDataType> {
    private var cache: Map<CacheEntry, MapDataType> = emptyMap()
    private val mutableItems = MutableLiveData<Set<MapDataType>>()
    private var attachJob: Job? = null
    private var onItemsRemoved: ((Set<MapDataType>) -> Unit)? = null

    override fun getLiveItems(): LiveData<Set<MapDataType>> = mutableItems

    protected abstract val baseItems: LiveData<out List<BaseObjectType>?>

    override fun attach(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        onItemsAdded: (Set<MapDataType>) -> Unit,
        onItemsRemoved: (Set<MapDataType>) -> Unit,
    ) {
        // Stored before the enabled check, so detach can still call it.
        this.onItemsRemoved = onItemsRemoved

        if (!isEnabled) {
            return
        }

        attachJob = lifecycleOwner.lifecycleScope.launch {
            // Equal consecutive lists are skipped, a null list counts as empty, and collectLatest
            // cancels a running update when a newer list arrives.
            baseItems.asFlow().distinctUntilChanged().collectLatest { list ->
                updateItems(list.orEmpty(), context, onItemsRemoved, onItemsAdded)
            }
        }
    }

    protected abstract val isEnabled: Boolean

    protected open fun keyOf(obj: BaseObjectType): Any {
        return obj
    }

    /**
     * Equality and hash use only the key, so a lookup matches whichever base object was stored
     * under that key.
     */
    private inner class CacheEntry(val baseObject: BaseObjectType, val key: Any) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as LiveMapDataProvider<*, *>.CacheEntry

            if (key != other.key) return false

            return true
        }

        override fun hashCode(): Int {
            return key.hashCode()
        }
    }

    private suspend fun updateItems(
        itemList: List<BaseObjectType>,
        app: Context,
        onItemsRemoved: (Set<MapDataType>) -> Unit,
        onItemsAdded: (Set<MapDataType>) -> Unit,
    ) {
        // Objects whose key is cached reuse their item; others suspend in loadItem; duplicate
        // objects collapse to one entry.
        val baseMap = itemList.associateWith { cache[CacheEntry(it, keyOf(it))] ?: loadItem(it, app) }
        // Removed and added items are both found by keyOf, so an object equal by key keeps its
        // cached map item on the map.
        val removedItems = cache - baseMap.keys.map { CacheEntry(it, keyOf(it)) }
        val addedItems = baseMap.filter { CacheEntry(it.key, keyOf(it.key)) !in cache }

        // A newer list may have cancelled this update in the meantime
        if (coroutineContext[Job]?.isActive == false) {
            return
        }

        // The cache changes only after the cancellation check, so a cancelled update leaves the
        // previous cache and callbacks untouched.
        cache = buildMap { baseMap.forEach { put(CacheEntry(it.key, keyOf(it.key)), it.value) } }
        mutableItems.postValue(baseMap.values.toSet())

        // Removals are reported before additions, on the main thread.
        withContext(Dispatchers.Main) {
            onItemsRemoved(removedItems.values.toSet())
            onItemsAdded(addedItems.values.toSet())
        }
    }

    override fun detach() {
        // Every cached item is reported as removed before the cache is cleared.
        onItemsRemoved?.invoke(cache.values.toSet())
        attachJob?.cancel()
        cache = emptyMap()
    }

    protected abstract suspend fun loadItem(baseObject: BaseObjectType, app: Context): MapDataType
}
