package de.talnolor.ticketing;

/**
 * Told by a TicketEosConnector when the user signs in to or out of the ticket provider.
 */
public interface EosLoginEventListener {
    void onUserLoggedIn();

    void onUserLoggedOut();
}
