/*
 * Serializable entry with optional references to up to three layers and two flags; defaults let
 * every field be absent from the input.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

@Serializable
data class QuickSelectionItem(
    @Serializable(with = LocationLayerSerializer::class)
    val layerRef: LocationLayer? = null,
    val settingsRef: SettingsLayer? = null,
    @Serializable(with = BaseHaitiLayerSerializer::class)
    var haitiRef: BaseHaitiLayer? = null,
    val quickSelectionEnabled: Boolean = false,
    var isEnabled: Boolean = false
)
