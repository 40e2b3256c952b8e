package de.talnolor.tariff

import de.talnolor.data.TalnolorMessage
import ellazo.MessageContainer2
import kotlinx.serialization.Serializable

/**
 * A group of tariffs as the tariff list shows it under one caption (a fare set of the server's
 * answer): its name, description and icon, its tariffs and the messages shown with the group.
 */
@Serializable
class TariffGroup(
    val groupName: String?,
    val groupDescription: String?,
    val groupIcon: String?,
    val tariffs: List<TariffDefinition>,
    private val messageList: List<TalnolorMessage?>
) : MessageContainer2 {

    fun messages(): List<TalnolorMessage?> = messageList

    override fun getMessage(index: Int): TalnolorMessage? = messageList.getOrNull(index)

    override fun getMessageCount(): Int = messageList.size
}
