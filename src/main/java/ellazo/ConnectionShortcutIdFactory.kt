package ellazo

/** A connection search shortcut's key: its start and target. */
class ConnectionShortcutIdFactory(private val request: RequestParams2) : Keyed {
    override fun getKey(): String? {
        val start = request.start?.createKey() ?: return null
        val target = request.target?.createKey() ?: return null
        return "$start|$target"
    }
}
