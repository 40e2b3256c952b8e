/*
 * On a long press, inflates the ticket overview item menu into a popup anchored at the holder's
 * webview. Menu selections go to a TicketWebMenuHandler.
 */
package ellazo

import android.view.View
import androidx.appcompat.view.SupportMenuInflater
import de.talnolor.android.R

class TicketOverviewLongClickListener(private val owner: TariffEntryAdapter.WebtariffViewHolder) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val activity = owner.activity

        val popupMenu =
            PopupMenuHelper(activity, owner.webview)
        val inflater = SupportMenuInflater(activity)

        inflater.inflate(R.menu.haf_ticketweb_overview_item_menu, popupMenu.popupMenu)

        // The popup appears only if the menu has a visible item.
        if (popupMenu.popupMenu.hasVisibleItems()) {
            val listener =
                TicketWebMenuHandler(owner)
            popupMenu.listener = listener
            popupMenu.menuPopup.show()
        }

        // The long press is consumed even when no popup appears.
        return true
    }
}
