package ellazo

/** A booking's usage state with the status line the server sends for it, and a taxi's title and text. */
data class BookingStatus(
    val state: UsageState?,
    val displayState: UsageClientMessage?,
    val title: String?,
    val description: String?,
)
