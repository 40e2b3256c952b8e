package ellazo

/** A station board shortcut's payload: its request without the date, so it always opens now. */
class ShortcutIconProvider(private val request: RequestParams) : PayloadProvider {
    override fun providePayload(): String = request.serialize(TalnolorRequest.MASK_WITHOUT_DATE_TIME)
}
