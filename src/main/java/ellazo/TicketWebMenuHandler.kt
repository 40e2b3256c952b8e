/*
 * Handles popup menu clicks and back presses for an untyped owner, which each method casts to the
 * type it needs. Choosing the delete-ticket item shows a yes/no dialog wired to
 * TicketRemoveListener; the back handler updates the filter view model.
 */
package ellazo

import android.view.MenuItem
import de.talnolor.android.R

class TicketWebMenuHandler(val owner: Any) :
    PopupMenuHelper.OnMenuItemClickListener,
    BaseFragment.BackPressHandler
{
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // This cast throws ClassCastException if the owner is not a WebtariffViewHolder.
        val holder = owner as TariffEntryAdapter.WebtariffViewHolder
        when (item.itemId) {
            R.id.ticketweb_menu_del_ticket_button -> {
                holder.adapter.run {  // for accessing activity etc
                    YesOrNoDialog(
                        context = activity,
                        titleId = R.string.haf_ticket_remove_confirm,
                    ).showWithListener(TicketRemoveListener(this, holder))
                }
                return true
            }
        }
        // Any other item id is reported as not handled.
        return false
    }

    // Here the owner must be a LineFilterFragment; false is returned after the update is posted.
    override fun run(): Boolean = (owner as LineFilterFragment).run {
        viewModel.update(JourneyFilterUpdater(this))
        false
    }
}
