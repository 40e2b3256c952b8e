/*
 * Holds live map settings as one serializable value; enabled is the only mutable field, so
 * changing any other setting means making a new instance with copy().
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each one as optional and decoding
 * still succeeds when keys are missing; uicFilter stays null unless it is given.
 */
@Serializable
data class LiveMap(
    var enabled: Boolean = false,
    val optionTrainNumbers: Boolean = true,
    val multiTrainClick: Boolean = false,
    val followTrain3D: Boolean = true,
    val zugposModes: List<String> = emptyList(),
    val products: List<LiveMapProduct> = emptyList(),
    val stationInfos: Boolean = false,
    val journeyFilter: Boolean = false,
    val connectionFilter: Boolean = false,
    val livemapButton: Boolean = false,
    val stationFilter: Boolean = false,
    val uicFilter: String? = null,
    val stationFilterAsButton: Boolean = false,
    val autoShowRoute: Boolean = true,
    val drawRealtimeHint: Boolean = true,
    val hideRouteDetailsButton: Boolean = false,
    val showTrainNumberOption: Boolean = false,
    val toolboxToggle: Boolean = false,
    val useOnlineProducts: Boolean = false,
)
