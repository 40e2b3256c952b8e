package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * The tariff of a location or connection as the app keeps it: its messages, external content
 * (e.g. a ticket shop link), fare variants and the key that rebuilds the tariff at the server;
 * quickActionExternalContent is the link for the action bar's quick action; bookingResult is the
 * server's booking answer, from which the ticket shop's products are built; totalPrice is the price of
 * the whole tariff; terminalId names the ticket shop's sales terminal (the web shop's page takes it);
 * fareSets and infoBoxGroups are the tariff answer's fare sets and info box groups, with the links of the
 * tariff overview, the sticky button and the connection summary; section is the part of the connection
 * the tariff covers; isComplete is false when the answer holds only a part of the tariff.
 */
@Serializable
class TariffData(
    val messages: List<TalnolorMessage> = emptyList(),
    val externalContent: ExternalContentObject? = null,
    val quickActionExternalContent: ExternalContentObject? = null,
    val variants: List<TariffVariant>? = null,
    val formattingId: String? = null,
    val tariffReconstructionKey: String? = null,
    val iconName: String? = null,
    val text: String? = null,
    val bookingResult: TariffBookingResult? = null,
    val totalPrice: TariffPrice? = null,
    val terminalId: String? = null,
    val fareSets: List<TariffFareSet> = emptyList(),
    val infoBoxGroups: List<TariffInfoBoxGroup>? = null,
    val overviewExternalContent: ExternalContentObject? = null,
    val stickyExternalContent: ExternalContentObject? = null,
    val summaryExternalContent: ExternalContentObject? = null,
    val section: TariffSection? = null,
    val isComplete: Boolean = true
)
