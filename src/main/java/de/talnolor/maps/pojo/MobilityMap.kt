/*
 * Serializable map settings with location and quick-selection groups and two flags; every field
 * has a default when absent.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

@Serializable
data class MobilityMap(
    val locationGroup: List<LocationGroup> = emptyList(),
    val quickSelectionGroup: List<QuickSelectionGroup> = emptyList(),
    val enabled: Boolean = false,
    val hideFlyoutStationtable: Boolean = false
)
