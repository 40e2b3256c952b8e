package ellazo;

/**
 * Receives the outcome of TicketEosConnector.deleteFromCustomerStorage; the connector calls its implementation's own
 * methods.
 */
public interface DeleteCallback {
}
