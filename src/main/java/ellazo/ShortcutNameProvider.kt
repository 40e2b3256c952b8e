package ellazo

/** A station board shortcut's key: the board's station. */
class ShortcutNameProvider(private val request: RequestParams) : Keyed {
    override fun getKey(): String? = request.start?.createKey()
}
