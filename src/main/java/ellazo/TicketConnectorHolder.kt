/*
 * Gets the ticket connector and exposes the valid tickets for the context as LiveData, with an
 * empty list becoming null.
 */
package ellazo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import de.talnolor.ticketing.TicketEosConnector

class TicketConnectorHolder(internal val context: Context) {
    internal val connector: TicketEosConnector = ServiceRegistry.get(TicketEosConnector::class.java)
    /**
     * The builder block runs once the LiveData becomes active. Map then replaces an empty result
     * with null.
     */
    private val scope: LiveData<List<Any?>?> = liveData<List<Any?>> {
        emit(connector.getValidTicketsList(context))
    }.map { list ->
        list.ifEmpty { null }
    }
}
