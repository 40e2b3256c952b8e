package ellazo

import de.talnolor.tariff.ExternalLink
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/** The connection details list's link clicks: the screen opens the link with its connection. */
class AdapterLinkListener(private val screen: ConnectionDetailsScreen) : ConnectionDetailsAdapter.LinkClickListener {
    override fun onLinkClick(link: ExternalLink) {
        screen.openExternalLink(link)
    }
}
