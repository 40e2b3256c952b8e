package ellazo

/** A booking's usage state with the status line the server sends for it, and a taxi's status code and cancel reason (what the status presenters read). */
data class BookingStatus(
    val state: UsageState?,
    val message: UsageClientMessage?,
    val statusCode: String?,
    val statusDetail: String?,
)
