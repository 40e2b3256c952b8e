/*
 * Shows a popup menu anchored to the button, with one item per entitlement option title. A
 * TicketMenuItemListener holding the ticket and tariff view handles the chosen item.
 */
package ellazo

import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu

import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.tariff.WebviewTariffEntryView

class TicketMenuClickListener(
    val button: ImageView,
    val ticket: EntitlementMeta,
    val tariffView: WebviewTariffEntryView
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A new menu is built on every click.
        val pop = PopupMenu(button.context, button)
        with(pop.menu) {
            for (ticketOption in ticket.entitlementOptions) {
                add(ticketOption.title)
            }
        }
        pop.setOnMenuItemClickListener(TicketMenuItemListener(ticket, tariffView))
        pop.show()
    }
}
