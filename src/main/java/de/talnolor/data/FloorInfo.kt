package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * A graph of an indoor location (a building): its subgraphs and their views (floors).
 */
@Serializable
class DataGraph(
    val id: String,
    val index: Int,
    val name: String?,
    val subGraphs: List<DataSubGraph>
)

/**
 * Floors of an indoor location: the graphs it belongs to, and all their views as items.
 */
@Serializable
class FloorInfo(val graphs: List<DataGraph>) {
    val items: List<DataView>
        get() = graphs.flatMap { graph -> graph.subGraphs.flatMap { it.views } }
}
