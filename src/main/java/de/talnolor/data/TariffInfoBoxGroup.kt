package de.talnolor.data

import ellazo.MessageContainer2
import ellazo.TripDataSource
import ellazo.ow
import kotlinx.serialization.Serializable

/**
 * Message count and lookup cover only messages; tariffInfoBoxList is reached only through
 * getContainers.
 */
@Serializable
data class TariffInfoBoxGroup(
    val messages: List<TalnolorMessage> = ArrayList(),
    val caption: String? = null,
    val tariffInfoBoxList: List<TariffInfoBox> = ArrayList(),
) : TripDataSource {

    override fun getContainers(): List<MessageContainer2> {
        return ow.U(tariffInfoBoxList)
    }

    override fun getMessageCount(): Int {
        return messages.size
    }

    override fun getMessage(i: Int): TalnolorMessage? {
        return ow.A(i, messages)
    }

}
