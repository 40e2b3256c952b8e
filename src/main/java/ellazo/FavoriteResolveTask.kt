package ellazo

import de.talnolor.data.history.History

/**
 * Kind 2: a connection stored on the connection details with its locations (`storeConnection`,
 * off the UI thread): its start and destination become favourite locations.
 */
class FavoriteResolveTask(private val kind: Int, private val target: Any, private val connection: Connection) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                History.markAsFavorite(connection.departureStop.location, true)
                History.markAsFavorite(connection.arrivalStop.location, true)
            }
        }
    }
}
