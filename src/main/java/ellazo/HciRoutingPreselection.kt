package ellazo

import kotlinx.serialization.Serializable

/**
 * Preselection for the routing options.
 *
 * @param gisProfile the GIS profile to use
 * @param nodes preselected nodes, empty by default
 */
@Serializable
class HciRoutingPreselection(
    val gisProfile: GisProfile,
    val nodes: List<PreselectionNode> = emptyList()
)
