package ellazo;

/**
 * Receives the outcome of TicketEosConnector.saveIntoCustomerStorage; the connector calls its implementation's own
 * methods.
 */
public interface SaveCallback {
}
