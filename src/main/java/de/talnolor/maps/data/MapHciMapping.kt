package de.talnolor.maps.data

/**
 * How the map configurations match the server's map configs (raw haf_map_hci_mapping.json): the
 * tags of each map key, the server layer ids that stand for configured base layer and overlay
 * ids, and the tags of each map's product provider.
 */
class MapHciMapping(
    val tags: Map<String, List<String>>? = null,
    val baseLayerIds: Map<String, String> = emptyMap(),
    val overlayIds: Map<String, String> = emptyMap(),
    val products: Map<String, List<String>> = emptyMap()
)
