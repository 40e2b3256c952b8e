/*
 * Serializable fare price whose amount and currency may each be null or absent from input.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class TariffFarePrice(
        val amount: Int? = null,
        val currency: String? = null
)
