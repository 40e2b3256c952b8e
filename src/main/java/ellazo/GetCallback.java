package ellazo;

/**
 * Receives the outcome of TicketEosConnector.getFromCustomerStorage; the connector calls its implementation's own
 * methods.
 */
public interface GetCallback {
}
