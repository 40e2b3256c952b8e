package de.talnolor.ticketing;

/**
 * Told by a TicketEosConnector when a purchase ends, finished or interrupted.
 */
public interface EosPurchaseEventListener {
    void onPurchaseFinished();

    void onPurchaseInterrupted();
}
