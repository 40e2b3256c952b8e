/*
 * Stateless zero-argument producer, shared through INSTANCE, that returns the registry's
 * TicketEosConnector when ServiceRegistry reports 3 as available, and null otherwise.
 */
package ellazo;

import de.talnolor.ticketing.TicketEosConnector;

import kotlin.jvm.internal.Lambda;

public final class TicketEosConnectorProvider extends Lambda implements Producer {
    public static final TicketEosConnectorProvider INSTANCE = new TicketEosConnectorProvider();

    public TicketEosConnectorProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ServiceRegistry.isAvailable(3) ? (TicketEosConnector) ServiceRegistry.get(TicketEosConnector.class) : null;
    }
}
