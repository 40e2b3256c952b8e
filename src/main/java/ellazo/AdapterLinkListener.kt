/*
 * Hands each external link clicked in the connection details list to the screen, which opens it.
 */
package ellazo

import de.talnolor.tariff.ExternalLink
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

class AdapterLinkListener(private val screen: ConnectionDetailsScreen) : ConnectionDetailsAdapter.LinkClickListener {
    override fun onLinkClick(link: ExternalLink) {
        screen.openExternalLink(link)
    }
}
