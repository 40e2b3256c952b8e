/*
 * A Flow that maps each emitted holder set to a live map selection. Each call to collect starts a
 * fresh collection of the source, wrapped in a SelectionFlowCollector.
 */
package de.talnolor.map.viewmodel

import ellazo.MapDataHolder
import ellazo.LiveMapSelection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectionFlowMapper(private val source: Flow<Set<MapDataHolder>>, private val model: MapViewModel) : Flow<LiveMapSelection> {
    override suspend fun collect(collector: FlowCollector<LiveMapSelection>) {
        source.collect(SelectionFlowCollector(collector, model))
    }
}
