package ellazo

/**
 * A selected connection of the overview: the group it was picked in and, once known, the list that holds it (payload).
 */
class ConnectionGroup(
val connection: Connection,
val groupId: String,
val payload: ConnectionList?

)
