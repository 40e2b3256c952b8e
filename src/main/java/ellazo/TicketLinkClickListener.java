/*
 * Click handler for one entry of a home-module ticket link list that records the press and then
 * opens that entry's link or a ticket overview. It uses a TicketCallback when
 * ServiceRegistry.isAvailable(2) holds, and otherwise a TicketEosConnector when isAvailable(3)
 * holds.
 */
package ellazo;

import android.view.View;

import android.app.Activity;

import de.talnolor.home.view.HomeModuleTicketLinkListView;
import de.talnolor.ticketing.TicketEosConnector;

public final class TicketLinkClickListener implements View.OnClickListener {
    public final String[] links;
    public final int index;
    public final HomeModuleTicketLinkListView view;

    public TicketLinkClickListener(HomeModuleTicketLinkListView homeModuleTicketLinkListView, int i, String[] strArr) {
        this.view = homeModuleTicketLinkListView;
        this.index = i;
        this.links = strArr;
    }

    @Override
    public final void onClick(View clickedView) {
        this.view.trackPress();
        // index must lie within links; a null or empty entry means the ticket overview is shown
        // instead of a link.
        String str = this.links[this.index];
        TicketEosConnector ticketEosConnector = null;
        if (ServiceRegistry.isAvailable(2)) {
            TicketCallback ticketCallback = (TicketCallback) ServiceRegistry.get(TicketCallback.class);
            if (ticketCallback == null) {
                return;
            }
            // On the callback path a missing callback ends the click; a non-empty link is opened,
            // otherwise the ticket list is shown.
            if (str == null || str.equals("")) {
                ticketCallback.showTickets();
                return;
            } else {
                ticketCallback.openLink(str);
                return;
            }
        }
        // Reached only when check 2 fails; this path acts only on a null or empty link by opening
        // the tickets screen and does nothing for a real link.
        if (ServiceRegistry.isAvailable(3)) {
            TicketEosConnector ticketEosConnector2 = (TicketEosConnector) ServiceRegistry.get(TicketEosConnector.class);
            ticketEosConnector = ticketEosConnector2;
        }
        if (ticketEosConnector == null) {
            return;
        }
        Activity activity = this.view.activity;
        if (str == null || str.equals("")) {
            ticketEosConnector.showTicketsScreen(activity, 0);
        }
    }
}
