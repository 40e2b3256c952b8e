package ellazo

import de.talnolor.data.TalnolorMessage

/**
 * One entry of a message slot's configuration ([MessageContainer.infos]): the messages it takes (those
 * that carry one of [tags], the server's place tags; every message when [tags] is empty), their kind
 * ([type], see [TypeCodes]), how they are shown ([iconType]) and an optional [rating]. A message view's
 * [MessageTag] (one tag and a kind) is the same entry.
 */
class MessageInfo @JvmOverloads constructor(
    @JvmField val tags: Set<String> = emptySet(),
    @JvmField val type: Int = TypeCodes.PLAIN,
    @JvmField val iconType: MessageIcon = MessageIcon.STANDARD,
    @JvmField val rating: MessageRating? = null
) {
    constructor(tag: String, type: Int) : this(setOf(tag), type)

    fun matches(message: TalnolorMessage): Boolean = tags.isEmpty() || message.tags.any { it in tags }
}

typealias MessageTag = MessageInfo
