package de.talnolor.map.viewmodel

import de.talnolor.maps.data.MapConfiguration
import ellazo.MapControlsState
import ellazo.MapMarkerItem
import ellazo.MobilityMapState

/*
 * The map configuration has no switch of its own for the zoom buttons, the compass, the legend, the scale bar or the
 * layer button: each follows the configuration's part that the control serves.
 */

/** Zoom buttons: no part of the configuration is about them, so they show, as the map engines show them. */
internal object ZoomControlsMapper : (MapConfiguration) -> Boolean {
    override fun invoke(configuration: MapConfiguration): Boolean = true
}

/** The compass is only of use on a map that can be rotated. */
internal object CompassMapper : (MapConfiguration) -> Boolean {
    override fun invoke(configuration: MapConfiguration): Boolean = configuration.isRotationEnabled
}

/** The legend explains the mobility map's layers, so it shows where the mobility map is on. */
internal object LegendMapper : (MapConfiguration) -> Boolean {
    override fun invoke(configuration: MapConfiguration): Boolean =
        configuration.mobilityMapConfiguration?.enabled == true
}

/** The scale bar belongs to the reachability view (walking distances), so it shows where that is set. */
internal object ScaleBarMapper : (MapConfiguration) -> Boolean {
    override fun invoke(configuration: MapConfiguration): Boolean = configuration.reachability != null
}

/** The layer button opens the layers: the mobility map's, or the network layer. */
internal object LayerButtonMapper : (MapConfiguration) -> Boolean {
    override fun invoke(configuration: MapConfiguration): Boolean =
        configuration.mobilityMapConfiguration?.enabled == true || configuration.networkLayer != null
}

/** The live map can be switched on where the configuration has a live map part. */
internal object LiveMapAvailabilityMapper : (MapConfiguration) -> Boolean {
    override fun invoke(configuration: MapConfiguration): Boolean = configuration.liveMapConfiguration != null
}

/** Part of the mobility map's state that decides the map's layers: its groups with their items. */
internal object MobilitySettingsMapper : (MobilityMapState?) -> Any? {
    override fun invoke(state: MobilityMapState?): Any? = state?.featureGroups
}

internal object MarkerItemsMapper : (List<MapMarkerItem>) -> Boolean {
    override fun invoke(items: List<MapMarkerItem>): Boolean = items.isNotEmpty()
}

/** The controls are enabled only where their state and the view model's switch both allow it. */
internal object ControlsStateMapper : (MapControlsState?, Boolean?) -> MapControlsState {
    override fun invoke(state: MapControlsState?, enabled: Boolean?): MapControlsState {
        val current = state ?: MapControlsState()
        return current.copy(enabled = current.enabled && enabled != false)
    }
}
