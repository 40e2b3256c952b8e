/*
 * A fare of a tariff, with its texts, tickets, price, links and filter values keyed by filter
 * kind; every field has a default, so JSON without that field still decodes.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * When startSection is null, the fare set's targetSection gives the section where this fare ends.
 */
@Serializable
class TariffFareInfo(
    val messages: List<TalnolorMessage> = emptyList(),
    val name: String? = null,
    val deeplinkUrl: String? = null,
    val description: String? = null,
    val iconName: String? = null,
    val tickets: List<TariffTicket> = emptyList(),
    val startSection: TariffSection? = null,
    val priceExternalContent: ExternalContentObject? = null,
    val infoExternalContent: ExternalContentObject? = null,
    val filterProperties: Map<String, List<String>?> = emptyMap(),
    val hasInitialSelection: Boolean = false,
    val validityText: TariffTextItem? = null,
    val paymentInfoText: TariffTextItem? = null,
    val price: TariffPrice? = null,
)
