package ellazo

import de.talnolor.data.TalnolorMessage
import de.talnolor.utils.MessagingUtils

class MessageListFilter(private val config: MessageContainer) {

    private val comparator = MessageIconFilter.MessageComparator(config)

    /**
     * Unknown entries and null texts give an empty string, so two unconfigured messages with the
     * same key count as duplicates.
     */
    fun formatMessage(message: TalnolorMessage) = when (config.getInfo(message)?.iconType) {
        MessageIcon.STANDARD_INFO -> MessagingUtils.getMessageHeadForIconTag(message)
        MessageIcon.STANDARD_PROBLEM -> MessagingUtils.getMessageHeadForTitleTag(message)
        MessageIcon.CONST_MASSIVE_CHANGE -> listOf(
            MessagingUtils.getMessageHeadForLongTag(message),
            MessagingUtils.getMessageLongForLongTag(message)
        ).filterNot { it.isNullOrEmpty() }.joinToString("\n")

        MessageIcon.CONST_ATTRIBUTE,
        MessageIcon.CONST_ATTRIBUTE_OVERRIDABLE -> MessagingUtils.getMessageLongForAttributeTag(message)

        MessageIcon.CONCRETE,
        MessageIcon.STANDARD -> listOf(
            MessagingUtils.getMessageHeadForShortTag(message),
            MessagingUtils.getMessageShortForShortTag(message)
        ).filterNot { it.isNullOrEmpty() }.joinToString("\n")

        else -> ""
    }.orEmpty()

    /**
     * Returns true if message is a duplicate of other and should be removed.
     * differentLevels defines if the comparison should understand both messages are from a different level.
     * When comparing e.g. a remark to a wagonRemark differentLevels should be set to true.
     * Else differentLevels should be set to false so only the same level will be compared.
     */
    fun isDuplicate(message: TalnolorMessage, other: TalnolorMessage, differentLevels: Boolean): Boolean {
        return when {
            // A message compared with itself is never a duplicate, so scanning the whole list that
            // contains it is fine.
            message == other -> false
            message is MessageGroup || other is MessageGroup -> false
            // Within one level, only the message ranked lower by the comparator is removed, so of
            // two equal messages the more important one stays.
            !differentLevels && comparator.compare(message, other) < 0 -> false
            (message.id ?: "") != (other.id ?: "") -> false
            formatMessage(message) == formatMessage(other) -> true
            else -> false
        }
    }

    /**
     * Removes duplicates from a list of messages.
     * Order of messages is prioritized, keeping the first in the list as untouched as possible.
     */
    fun removeDuplicates(list: MutableList<TalnolorMessage>) {
        if (list.isEmpty()) return

        // Iterates from the end so removals do not shift the unvisited elements, and earlier
        // entries tend to survive.
        val iterator = list.listIterator(list.size)
        while (iterator.hasPrevious()) {
            val message = iterator.previous()
            // The check runs against the list as it stands, so each removal reduces what later
            // messages are compared with.
            if (list.any { other -> isDuplicate(message, other, false) }) {
                iterator.remove()
            }
        }
    }

    /**
     * Removes messages that are duplicates either within themselves or those of other rows.
     * Message groups with no messages left are removed.
     */
    fun cleanMessages(listMessages: MutableList<TalnolorMessage>) {

        // Remove duplicates within the same level
        removeDuplicates(listMessages)

        // look for groups
        val groups = listMessages.mapNotNull { it as? MessageGroup }

        for (group in groups) {

            // for the groups children we only compare within the group plus global
            val children = group.items
            // Duplicates among the children themselves are removed first; after that each child is
            // checked against the top level.
            removeDuplicates(children)

            val iterator: MutableIterator<TalnolorMessage> = children.iterator()
            while (iterator.hasNext()) {
                val child = iterator.next()

                // Children are compared across levels, so a child equal to any top-level message
                // is removed regardless of rank.
                if (listMessages.any { other ->
                        isDuplicate(
                            message = child,
                            other = other,
                            differentLevels = true
                        )
                    }) {
                    iterator.remove()
                }
            }
        }

        // Remove now empty groups
        val emptyGroups = groups.filter { it.items.isEmpty() }
        for (group in emptyGroups) {
            listMessages.remove(group)
        }
    }
}
