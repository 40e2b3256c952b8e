/*
 * Ticket menu entry that shows a new TicketTabsFragment on each createScreen call, with no
 * arguments.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseMenuFragment
import ellazo.TicketTabsFragment

object TicketWeb : DefaultStackNavigationAction("webview_ticket_shop", R.string.haf_nav_title_tickets, R.drawable.haf_menu_tickets) {
    override fun createScreen(activity: FragmentActivity): BaseMenuFragment {
        return TicketTabsFragment()
    }
}
