package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * A fare set of a tariff; targetSection is the section where its fares end, for fares that name no start section of
 * their own.
 */
@Serializable
class TariffFareSet(
    val messages: List<TalnolorMessage> = emptyList(),
    val name: String? = null,
    val description: String? = null,
    val fares: List<TariffFareInfo> = emptyList(),
    val iconName: String? = null,
    val validityText: TariffTextItem? = null,
    val paymentInfoText: TariffTextItem? = null,
    val targetSection: TariffSection? = null,
)
