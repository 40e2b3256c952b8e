package ellazo

import de.talnolor.data.TalnolorMessage

/**
 * Several messages shown as one entry of a message list (the facilities, or the attribute infos
 * tagged "attr_info"); [items] are its messages. [MessageClickListener] calls it a combined message.
 */
class MessageGroup : TalnolorMessage() {
    @JvmField
    var tag: String? = null

    @JvmField
    val items: ArrayList<TalnolorMessage> = ArrayList()
}

typealias CombinedMessage = MessageGroup
