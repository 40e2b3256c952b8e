/*
 * Models a serializable live map product whose fields fall back to their defaults when absent from
 * input; only id is required.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

@Serializable
data class LiveMapProduct(
    var id: String,
    val nameKey: String? = null,
    val name: String? = null,
    val prodBitsDecimal: Int = 0,
    val minZoomlevel: Int = 0,
    val enabled: Boolean = true,
    val lineName: String? = null,
    val iconKey: String? = null,
    val iconServerColors: Boolean = false,
    val iconFilterKey: String? = null,
    val drawHimHint: Boolean = false,
    val iconSecondaryKey: String? = null,
    val hiddenInFilter: Boolean = false
) {
    fun clone() = this.copy()
    /**
     * Leaves this instance unchanged and returns a copy differing only in enabled, so callers must
     * use the returned value.
     */
    fun setEnabled(bool: Boolean): LiveMapProduct = copy(enabled = bool)
}
