package ellazo

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the last holder of the received set whose key refers to a connection, or null if there is none.
 */
class LastAddedConnectionCollector<T>(private val downstream: FlowCollector<MapDataHolder?>) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Unchecked cast; T is expected to be a Set of MapDataHolder.
    val mapSet = value as Set<MapDataHolder>
    var holder: MapDataHolder? = null
    // Keeps overwriting, so the last connection in iteration order wins; an empty set emits null.
    for (mapDataHolder in mapSet) {
      if (mapDataHolder.key.value is Connection) {
        holder = mapDataHolder
      }
    }
    downstream.emit(holder)
  }
}
