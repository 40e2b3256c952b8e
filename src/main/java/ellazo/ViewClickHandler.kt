/*
 * A single click listener that handles two cases, chosen by kind. Kind 0 forwards a tariff entry's
 * external link to a link listener. Any other kind asks the connection overview model to load
 * later results for the bound group, then tracks the press. target and argument are cast according
 * to kind, so a mismatched pairing throws ClassCastException on click.
 */
package ellazo

import android.view.View
import de.talnolor.tariff.TariffEntryView
import de.talnolor.tracking.Webbug

class ViewClickHandler(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val view = target as TariffEntryView
                val listener = argument as TariffEntryView.OnTariffLinkListener
                val link = view.tariffDefinition?.externalLink
                // An entry without a definition or link ignores the click.
                if (link != null) {
                    listener.onLinkSelected(link, "tariffinfo-selected")
                }
            }
            else -> {
                val holder = target as ConnectionOverviewAdapter.ScrollButtonsViewHolder
                val viewModel = argument as ConnectionOverviewViewModel
                // Nodes that are not grouped, and groups without a repository, skip loading, but
                // the event is still tracked.
                val groupId = (holder.boundNode as? ConnectionOverviewAdapter.GroupedNode)?.groupId
                if (groupId != null) {
                    viewModel.overviewState.groupRepositories[groupId]?.loadLater()
                }
                Webbug.trackEvent("tripplanner-overview-later-pressed")
            }
        }
    }
}
