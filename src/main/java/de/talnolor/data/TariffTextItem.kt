/*
 * A text of a tariff entry, with an integer type that defaults to 0.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
class TariffTextItem(
    val type: Int = 0,
    val text: String? = null,
)
