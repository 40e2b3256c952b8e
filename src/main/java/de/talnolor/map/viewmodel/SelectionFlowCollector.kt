/*
 * Turns each set of map data holders into a live map selection. The selection holds the last
 * connection entry and the last non-highlighted journey entry, their map data, and the model's
 * current live map settings.
 */
package de.talnolor.map.viewmodel

import de.talnolor.data.Journey
import ellazo.Connection
import ellazo.MapDataHolder
import ellazo.LiveMapSelection
import kotlinx.coroutines.flow.FlowCollector
import java.lang.ref.WeakReference

internal class SelectionFlowCollector(private val downstream: FlowCollector<LiveMapSelection>, private val model: MapViewModel) : FlowCollector<Set<MapDataHolder>> {
    override suspend fun emit(value: Set<MapDataHolder>) {
        // lastOrNull takes the final match in the set's iteration order, so among several
        // connections the last one wins.
        val highlightedConnection = value.lastOrNull { it.key.value is Connection }
        val highlightedJourney = value.lastOrNull { it.key.value is Journey && !it.key.styling.highlighted }
        val connection = highlightedConnection?.key?.value as? Connection
        // Map data is held through a WeakReference, so the selection alone does not keep it
        // reachable.
        val connectionMapData = highlightedConnection?.let { WeakReference(it.mapData) }
        val journey = highlightedJourney?.key?.value as? Journey
        val journeyMapData = highlightedJourney?.let { WeakReference(it.mapData) }
        val settings = model.liveMapSettings.value
        downstream.emit(LiveMapSelection(connection, connectionMapData, journey, journeyMapData, settings))
    }
}
