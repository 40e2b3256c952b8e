/*
 * Holds an order error's nullable status and a properties string; both have defaults, so
 * kotlinx.serialization decoding accepts input that omits either field.
 */
package de.talnolor.booking.service

import kotlinx.serialization.Serializable

@Serializable
data class OrderError(
    val status: String? = null,
    val properties: String = ""
)
