/*
 * Replaces a map item. It awaits removal of the previous item, builds map data for the new item
 * with its styling, and adds the transformed result to the model's set.
 */
package de.talnolor.map.viewmodel

import de.talnolor.maps.data.MapData
import ellazo.MapDataHolder
import ellazo.MapDataKey
import ellazo.MapDataStyling
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class MapDataUpdateCoroutine(private val previousItem: Any?, private val model: MapViewModel, private val item: Any?, private val styling: MapDataStyling, private val transform: (MapData) -> MapData) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Removal is awaited first, so the new entry is added only after the previous item's
        // removal completes.
        previousItem?.let { model.removeFromMap(it).await() }
        val dataKey = MapDataKey(item, styling)
        val mapData = model.createMapData(dataKey)
        // A null result adds nothing, but the previous item has still been removed.
        if (mapData != null) {
            // update re-runs the lambda if the set changed concurrently, so no other writer's
            // additions are lost.
            model._mapDataObjects.update { oldSet -> oldSet + MapDataHolder(dataKey, transform(mapData)) }
        }
    }

}
