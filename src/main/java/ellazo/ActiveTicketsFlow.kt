/*
 * Sends the connector's valid tickets, or an empty list when no connector is set, to a LiveData
 * scope every 30 seconds until the coroutine is cancelled.
 */
package ellazo

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.delay

class ActiveTicketsFlow(private val checker: TicketConnectorHolder) {
    suspend fun activeTickets(collector: LiveDataScope<List<Any>>) {
        while (true) {
            collector.emit(checker.connector?.getValidTicketsList(checker.context) ?: emptyList())
            delay(30000)
        }
    }
}
