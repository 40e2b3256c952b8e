/*
 * Menu action that opens the user's valid tickets through a TicketEosConnector. execute runs in a
 * coroutine on the activity's lifecycle scope, so the work stops when that lifecycle ends.
 */
package de.talnolor.app.menu.actions

import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.ticketing.TicketEosConnector
import ellazo.TalnolorBaseActivity
import ellazo.MenuAction
import ellazo.ServiceRegistry
import kotlinx.coroutines.launch

/**
 * Shows the users purchased tickets
 */
class ShowTicketsMenuAction (private val activity: TalnolorBaseActivity) : MenuAction(R.string.haf_action_tickets) {
    init {
        setTitleResId(R.string.haf_action_tickets)
        setIconResId(R.drawable.haf_action_ticket_valid)
    }

    companion object {
        /**
         * Looked up once and shared by all instances; if no connector is registered, execute
         * returns without doing anything.
         */
        private val ticketConnector: TicketEosConnector? = ServiceRegistry.get(TicketEosConnector::class.java)
    }

    override fun execute() {
        activity.lifecycleScope.launch {
            val connector = ticketConnector ?: return@launch
            val ticketList = connector.getValidTicketsList(activity)
            // One ticket opens it directly; zero or several tickets try the tickets screen,
            // falling back to the plain list if that throws.
            if (ticketList.size == 1) {
                connector.showPurchasedTicket(activity, ticketList[0])
            } else {
                try {
                    connector.showTicketsScreen(activity, 5)
                } catch (e: Exception) {
                    e.printStackTrace()
                    connector.showTicketListScreen(activity, false)
                }
            }
        }
    }

    override fun getItemId(): Int = R.id.tickets_menu_item

    override fun getPriority(): Int = 0

    override fun getTooltipKey(): String {
        return activity.getString(R.string.haf_tooltip_ticketbutton_key)
    }
}
