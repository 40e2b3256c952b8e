package ellazo

/**
 * A slot's rating of a message: only messages rated 1 (or not rated) stay in the slot's list
 * ([MessageCollector.MessageListBuilder]).
 */
class MessageRating(@JvmField val value: Int)
