/*
 * Deferred call that, when invoked, returns whatever the held screen's resolvePushAbo yields.
 */
package ellazo;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class ConnectionDetailsProvider implements Function0 {
    public final ConnectionDetailsScreen screen;

    public ConnectionDetailsProvider(ConnectionDetailsScreen connectionDetailsScreen) {
        this.screen = connectionDetailsScreen;
    }

    @Override
    public final Object invoke() {
        int i = ConnectionDetailsScreen.accessIndex;
        return this.screen.resolvePushAbo();
    }
}
