package ellazo

/**
 * payload is nullable, so a group may carry no connection options.
 */
class ConnectionGroup(
val connection: Connection,
val groupId: String,
val payload: ConnectionOptions?

)
