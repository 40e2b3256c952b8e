package de.talnolor.data

import kotlinx.serialization.Serializable

/** A text of a tariff entry (validity, payment information, ...) with its kind. */
@Serializable
class TariffTextItem(
    val type: Int = 0,
    val text: String? = null,
)
