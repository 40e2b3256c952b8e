/*
 * Serializable record where only calculationUrl and url must be present; maxDuration defaults to
 * 20 when missing.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

@Serializable
data class Reachability(
    var calculationUrl: String,
    val url: String,
    val retinaUrl: String? = null,
    val id: String? = null,
    val maxDuration: Int = 20
)
