package ellazo

/** A connection search shortcut's payload: its request without the date, so it always searches from now. */
class ConnectionShortcutFactory(private val request: RequestParams2) : PayloadProvider {
    override fun providePayload(): String = request.serialize(TalnolorRequest.MASK_WITHOUT_DATE_TIME)
}
