/*
 * Exposes one group's messages from a ScrollableConnection as a message container, and an unknown
 * group has zero messages.
 */
package ellazo

import de.talnolor.data.TalnolorMessage

class GroupMessageList(connections: ScrollableConnection, groupId: String) : MessageContainer2 {
    val messages: List<TalnolorMessage>? = connections.messagesByGroup[groupId]
    override fun getMessageCount() = messages?.size ?: 0
    override fun getMessage(i: Int) = messages?.get(i)
}
