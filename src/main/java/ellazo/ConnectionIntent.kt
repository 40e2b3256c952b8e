/*
 * Holds a connection, optional error message and suspending refresh callback.
 */
package ellazo

import kotlin.Unit

data class ConnectionIntent(val connection: Connection, val errorMessage: String?, val refresh: suspend (ConnectionIntent) -> Unit)
