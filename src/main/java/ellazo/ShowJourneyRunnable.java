/*
 * Opens the MainActivityHost screen for the captured PushAbo through the screen's navigator,
 * passing 7 as the second argument. Does nothing when the PushAbo is null.
 */
package ellazo;

import de.talnolor.data.PushAbo;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class ShowJourneyRunnable implements Runnable {

    public final PushAbo journey;
    public final ConnectionDetailsScreen screen;

    public ShowJourneyRunnable(ConnectionDetailsScreen screen, PushAbo journey) {
        this.screen = screen;
        this.journey = journey;
    }

    @Override
    public final void run() {
        ConnectionDetailsScreen screen = this.screen;
        PushAbo event = journey;
        if (event != null) {
            TalnolorUtilsKt.getNavigator(screen).navigate(MainActivityHost.newInstance(event), 7);
        }
    }

}
