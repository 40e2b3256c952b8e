/*
 * Deferred action for a connection details screen, with its branch chosen at construction. With
 * showTicket set, it runs the screen's tariff result launcher through
 * TalnolorSubscriptionRequest.runIfUserHasAgreed. Otherwise it starts navigation on the screen
 * with the stored connection and navigation state, which only that branch uses.
 */
package ellazo;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class ConnectionDetailsRunnable implements Runnable {
    public final Connection connection;
    public final ConnectionDetailsScreen screen;
    public final boolean showTicket;
    public final NavigationState request;

    public ConnectionDetailsRunnable(ConnectionDetailsScreen screen, boolean showTicket, Connection connection, NavigationState navigationState) {
        this.screen = screen;
        this.showTicket = showTicket;
        this.connection = connection;
        this.request = navigationState;
    }

    @Override
    public final void run() {
        int i = ConnectionDetailsScreen.accessIndex;
        ConnectionDetailsScreen connectionDetailsScreen = this.screen;
        if (this.showTicket) {
            TalnolorSubscriptionRequest.runIfUserHasAgreed(connectionDetailsScreen.requireContext(), connectionDetailsScreen, connectionDetailsScreen.tariffResultLauncher);
        } else {
            connectionDetailsScreen.startNavigation(this.connection, this.request);
        }
    }
}
