package ellazo

/**
 * How a message slot shows a message (a [MessageInfo]'s iconType): which of the message's texts make
 * its line, and so which two messages read the same ([MessageListFilter.formatMessage]).
 */
enum class MessageIcon {
    /** The head beside the message's icon. */
    STANDARD_INFO,

    /** Head as a title. */
    STANDARD_PROBLEM,

    /** Head and long text: a major change. */
    CONST_MASSIVE_CHANGE,

    /** Long text as an attribute. */
    CONST_ATTRIBUTE,

    /** Long text as an attribute the slot may replace. */
    CONST_ATTRIBUTE_OVERRIDABLE,

    /** Head and short text of one concrete message. */
    CONCRETE,

    /** Head and short text. */
    STANDARD
}
