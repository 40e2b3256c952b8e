/*
 * Ticket menu entry that hands off to a registered ticketing service instead of showing its own
 * screen. It checks availability 2 before 3, and only the first available branch runs.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.app.MainConfig
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.ticketing.TicketEosConnector
import ellazo.FragmentStackController
import ellazo.NavigationStackScreen
import ellazo.Navigator
import ellazo.ServiceRegistry
import ellazo.TicketCallback

object TicketShop : DefaultNavigationAction("ticket_shop", R.string.haf_nav_title_tickets, R.drawable.haf_menu_tickets), NavigationStackScreen {
    override fun execute(activity: ComponentActivity, screenNavigation: Navigator) {
        if (ServiceRegistry.isAvailable(2)) {
            // If get returns null, the let block is skipped and the tap does nothing.
            ServiceRegistry.get(TicketCallback::class.java)?.let {
                MainConfig.instance.getInt("TICKETS_SHOW_SCREEN", 1)
                it.showTickets()
            }
        } else if (ServiceRegistry.isAvailable(3)) {
            ServiceRegistry.get(TicketEosConnector::class.java)?.let {
                // TICKETS_SHOW_SCREEN falls back to 1 and goes to the connector unchanged.
                it.showTicketsScreen(activity, MainConfig.instance.getInt("TICKETS_SHOW_SCREEN", 1))
            }
        }
    }

    override fun populate(activity: FragmentActivity, screenNavigation: FragmentStackController) {
        // The controller serves as the Navigator here, so populating the stack runs the same
        // hand-off as tapping the entry.
        execute(activity, screenNavigation)
    }
}
