/*
 * Returns the TicketEosConnector from ServiceRegistry, or null when the availability check fails.
 */
package ellazo

import de.talnolor.ticketing.TicketEosConnector

object TicketEosConnectorProvider : Function0<TicketEosConnector?> {
    override fun invoke(): TicketEosConnector? {
        if (ServiceRegistry.isAvailable(3)) {
            return ServiceRegistry.get(TicketEosConnector::class.java)
        }
        return null
    }
}
