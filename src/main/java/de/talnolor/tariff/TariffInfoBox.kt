package de.talnolor.tariff

import de.talnolor.data.TalnolorMessage
import de.talnolor.data.TariffFareSet
import ellazo.MessageContainer2
import kotlinx.serialization.Serializable

/**
 * A tariff info box as the tariff screens show it (built by TariffFactory.buildTariffList): its
 * messages, texts, the names of the stops where it starts and ends, icon, price texts, the tariff list
 * it opens (tariffInfoScreenState), its external link and the fare sets it sums up. The info box
 * header's measuring box sets only its texts.
 */
@Serializable
class TariffInfoBox(
    val messages: List<TalnolorMessage?> = emptyList(),
    @JvmField val description: String? = null,
    @JvmField val subline: String? = null,
    @JvmField val fromText: String? = null,
    @JvmField val toText: String? = null,
    @JvmField val icon: String? = null,
    val priceText: String? = null,
    val pricePrefix: String? = null,
    val priceSuffix: String? = null,
    @JvmField val header: String? = null,
    val recommendedText: String? = null,
    val basisText: String? = null,
    val validText: String? = null,
    val tariffInfoScreenState: TariffList? = null,
    val externalLink: ExternalLink? = null,
    val fareSets: List<TariffFareSet?>? = null,
) : MessageContainer2 {

    override fun getMessageCount(): Int = messages.size

    override fun getMessage(index: Int): TalnolorMessage? = messages.getOrNull(index)
}
