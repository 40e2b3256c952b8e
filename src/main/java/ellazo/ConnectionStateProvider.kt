package ellazo

import kotlinx.coroutines.flow.Flow
import kotlin.Unit

/**
 * Gives one connection of a search by its index in the list, as it changes (the kids' details and
 * navigate screens).
 */
interface ConnectionStateProvider {

    fun getConnectionState(index: Int): Flow<ConnectionState>

    /**
     * A connection with the message of the search's last error, if any, and how to load it again.
     */
    class ConnectionState(
        val connection: Connection,
        val message: CharSequence?,
        val refresh: suspend (ConnectionState) -> Unit,
    )
}
