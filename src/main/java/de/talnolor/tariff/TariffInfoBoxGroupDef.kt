package de.talnolor.tariff

import de.talnolor.data.TalnolorMessage
import ellazo.MessageContainer2
import ellazo.TripDataSource
import kotlinx.serialization.Serializable

/**
 * A group of tariff info boxes as the tariff screens show it (built by TariffFactory.buildTariffList):
 * its caption, its boxes and its messages; the boxes' messages are its containers.
 */
@Serializable
class TariffInfoBoxGroupDef(
    @JvmField val caption: String? = null,
    @JvmField val infoBoxes: List<TariffInfoBox> = emptyList(),
    val messages: List<TalnolorMessage?> = emptyList(),
) : TripDataSource {

    override fun getMessageContainers(): List<MessageContainer2> = infoBoxes

    override fun getMessageCount(): Int = messages.size

    override fun getMessage(index: Int): TalnolorMessage? = messages.getOrNull(index)
}
