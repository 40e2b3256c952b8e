/*
 * Confirmation callback bound to one connection and navigation state: confirming starts navigation
 * for them on the details screen, and cancelling does nothing.
 */
package ellazo;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class ConnectionDetailsCallback implements NavigationUtils.StopConfirmCallback {

    public final ConnectionDetailsScreen screen;
    public final Connection connection;
    public final NavigationState navigationState;

    public ConnectionDetailsCallback(Connection connection, NavigationState navigationState, ConnectionDetailsScreen connectionDetailsScreen) {
        this.screen = connectionDetailsScreen;
        this.connection = connection;
        this.navigationState = navigationState;
    }

    @Override // ellazo.NavigationUtils.StopConfirmCallback
    public final void onCancel() {
    }

    @Override // ellazo.NavigationUtils.StopConfirmCallback
    public final void onConfirm() {
        // Uses the connection and state references captured when the callback was built, not
        // values read from the screen now.
        this.screen.startNavigation(this.connection, this.navigationState);
    }
}
