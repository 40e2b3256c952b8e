package ellazo;

/**
 * The app's tracking as handed to a ticket provider by TicketEosConnector.initTracking.
 */
public interface TrackingHandler {
}
