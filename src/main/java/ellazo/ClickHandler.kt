/*
 * Handles a click in one of two ways chosen by index. Index 0 passes the view, as an ExternalLink,
 * to the receiver acting as a tariff link listener. Any other index toggles a connection overview
 * group: receiver and view are cast to a group view holder and a view model, and the expand marker
 * icon is flipped. The matching sub group in the shared overview state is then replaced with its
 * autoSend flag set to the new state. Finally the setting is stored, a search runs when expanding,
 * and the new selection is published to observers.
 */
package ellazo

import android.view.View
import de.talnolor.android.R
import de.talnolor.app.AppSettingsHolder
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffEntryView

class ClickHandler(val index : Int, val receiver : Any?, val view : Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when(index) {
            0 -> {
                (receiver as TariffEntryView.OnTariffLinkListener).onLinkSelected(
                    view as ExternalLink,
                    "tariff-selected"
                )
            }
            else -> {
                val holder = receiver as ConnectionOverviewAdapter.GroupViewHolder
                val viewModel = view as ConnectionOverviewViewModel
                // A holder that is not bound to a grouped node makes the click do nothing, not
                // even the icon change.
                val clickedNode = holder.boundNode as? ConnectionOverviewAdapter.GroupedNode
                    ?: return
                holder.expandMarker.setImageResource(
                    if (!clickedNode.isExpanded) R.drawable.haf_connection_collapse
                    else R.drawable.haf_connection_expand
                )
                clickedNode.groupId.let { groupId ->
                    val expand = !clickedNode.isExpanded
                    val groupState = viewModel.overviewState
                    // Only a sub group whose state actually changes yields an updated group
                    var groupSelection: ConnectionOverviewGroup? = null
                    val subGroup = groupState.groupSelection.children.firstOrNull { it.id == groupId }
                    if (subGroup != null && subGroup.autoSend != expand) {
                        val current = groupState.groupSelection
                        // The selection is copied with only the clicked child replaced. The copy
                        // is then written both to groupSelection and, by id, into the groups list,
                        // so the two never disagree.
                        val updated = ConnectionOverviewGroup(current.id, current.name, current.children.map {
                            if (it.id == groupId) ConnectionSubGroup(groupId, it.iconName, it.title, expand) else it
                        })
                        groupState.groupSelection = updated
                        groupState.groups = groupState.groups.map {
                            if (it.id == updated.id) updated else it
                        }
                        groupSelection = groupState.groupSelection
                    }
                    if (groupSelection != null) {
                        AppSettingsHolder
                            .getInstance()
                            .setSubGroupVisible(groupId, expand)
                        // Only on expand does the sub group's repository search with the current
                        // request parameters; it is skipped when either the parameters or the
                        // repository is missing.
                        if (expand) {
                            viewModel.requestParams.value?.let {
                                groupState.groupRepositories[groupId]?.search(it)
                            }
                        }
                        // The selection is published last, so observers see the stored setting and
                        // the updated overview state.
                        viewModel.mutableGroupSelection.value = groupSelection
                    }
                }
            }
        }
    }
}
