package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/**
 * Content of one map configuration file (raw haf_map_config.json and its siblings): the maps,
 * each found by its name.
 */
@Serializable
data class MapConfigurations(val map: List<Map?> = emptyList())
