package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * The tariff of a location or connection as the app keeps it: its messages, external content
 * (e.g. a ticket shop link), fare variants and the key that rebuilds the tariff at the server;
 * quickActionExternalContent is the link for the action bar's quick action; bookingResult is the
 * server's booking answer, from which the ticket shop's products are built; totalPrice is the price of
 * the whole tariff; terminalId names the ticket shop's sales terminal (the web shop's page takes it).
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
    val terminalId: String? = null
)
