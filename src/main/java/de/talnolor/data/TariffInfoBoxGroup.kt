/*
 * Serializable holder of a caption, messages and tariff info boxes that serves them through
 * TripDataSource, handing out the boxes as message containers and the messages by index.
 */
package de.talnolor.data

import ellazo.MessageContainer2
import ellazo.TripDataSource
import kotlinx.serialization.Serializable

/**
 * Message count and lookup cover only messages; tariffInfoBoxList is reached only through
 * getMessageContainers.
 */
@Serializable
data class TariffInfoBoxGroup(
    val messages: List<TalnolorMessage> = ArrayList(),
    val caption: String? = null,
    val tariffInfoBoxList: List<TariffInfoBox> = ArrayList(),
) : TripDataSource {

    override fun getMessageContainers(): List<MessageContainer2> {
        return tariffInfoBoxList.toList()
    }

    override fun getMessageCount(): Int {
        return messages.size
    }

    override fun getMessage(i: Int): TalnolorMessage? {
        // getOrNull yields null for any out-of-range index, negative ones included, instead of
        // throwing.
        return messages.getOrNull(i)
    }

}
