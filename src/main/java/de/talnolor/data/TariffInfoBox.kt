/*
 * An info box of a tariff: title, price with its prefix, texts, links, the sections it spans and
 * its fare sets. Its messages are reached by count and index through MessageContainer2.
 */
package de.talnolor.data

import ellazo.MessageContainer2
import kotlinx.serialization.Serializable

@Serializable
class TariffInfoBox(
    val messages: List<TalnolorMessage> = emptyList(),
    val fareSetList: List<TariffFareSet?>? = null,
    val title: String? = null,
    val price: TariffPrice? = null,
    val description: String? = null,
    val subline: String? = null,
    val icon: String? = null,
    val fromSection: TariffSection? = null,
    val toSection: TariffSection? = null,
    val pricePrefix: String? = null,
    val externalContent: ExternalContentObject? = null,
    val validityText: TariffTextItem? = null,
    val paymentInfoText: TariffTextItem? = null,
    val additionalText: TariffTextItem? = null,
) : MessageContainer2 {

    override fun getMessageCount(): Int = messages.size

    /**
     * getOrNull returns null for an index outside 0 until the message count instead of throwing.
     */
    override fun getMessage(index: Int): TalnolorMessage? = messages.getOrNull(index)
}
