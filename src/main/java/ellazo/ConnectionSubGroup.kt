package ellazo

/**
 * A child of a connection overview group (ConnectionGroupConfiguration's children): its own
 * requests' results are shown under the group; [autoSend] children get each new request at once.
 */
class ConnectionSubGroup(
    val id: String,
    val iconName: String?,
    val title: String?,
    val autoSend: Boolean
)
