package ellazo

import de.talnolor.data.TalnolorMessage

/**
 * One entry of a message slot's configuration ([MessageContainer.infos]): the messages it takes (those
 * that carry one of [tags], the server's place tags; every message when [tags] is empty), their kind
 * ([type], see [TypeCodes]), how they are shown ([iconType]) and an optional [rating].
 */
class MessageInfo @JvmOverloads constructor(
    @JvmField val tags: Set<String> = emptySet(),
    @JvmField val type: Int = TypeCodes.PLAIN,
    @JvmField val iconType: MessageIcon = MessageIcon.STANDARD,
    @JvmField val rating: MessageRating? = null
) {
    fun matches(message: TalnolorMessage): Boolean = tags.isEmpty() || message.tags.any { it in tags }
}
