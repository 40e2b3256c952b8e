package ellazo

/**
 * A group of the connection overview (ConnectionOverviewViewModel.groupSelection): one configured
 * connection group with its children. Without groups the overview holds the single pseudo group "_".
 */
class ConnectionOverviewGroup(
    val id: String,
    val name: String? = null,
    val children: List<ConnectionSubGroup> = emptyList()
)
