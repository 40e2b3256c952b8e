/*
 * Serializable layer setting keyed by id, disabled and without an icon key by default.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

@Serializable
data class SettingsLayer(val id: String, val enabled: Boolean = false, val iconKey: String? = null)
