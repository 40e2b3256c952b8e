package ellazo

/**
 * A store of messages that are handed back with a delivery code; its listener reads them from a
 * cursor (column 0 the id, column 1 the text).
 */
interface MessageStore {
    fun deliver(id: Int, code: RetryCodes, message: String?)

    interface MessageListener {
        fun apply(t: Any?): Any?
    }
}
