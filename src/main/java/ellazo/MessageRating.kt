package ellazo

/**
 * A slot's rating of a message: only messages rated [SHOWN] (or not rated) stay in the slot's list
 * ([MessageCollector.MessageListBuilder]).
 */
class MessageRating(@JvmField val value: Int) {
    companion object {
        const val SHOWN = 1
    }
}
