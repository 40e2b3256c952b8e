package ellazo

import android.view.MenuItem
import android.widget.PopupMenu
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.tariff.WebviewTariffEntryView

/**
 * A ticket's context menu item: the option of that title (the menu holds the options by title
 * only) hands its address to the row's option listener.
 */
class TicketMenuItemListener(
    private val ticket: EntitlementMeta,
    private val tariffView: WebviewTariffEntryView
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val option = ticket.entitlementOptions.find { it.title == item.title.toString() } ?: return false
        tariffView.onOptionSelectedListener?.invoke(option.url)
        return true
    }
}
