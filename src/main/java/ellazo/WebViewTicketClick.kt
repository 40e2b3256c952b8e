package ellazo

import de.talnolor.app.MainConfig

/** Web ticket settings row: opens the ticket shop's settings page in a ticket web screen. */
class WebViewTicketClick(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        SettingsFragment.trackSettingsPressed("ticket-settings")
        val settings = MainConfig.instance
        // A missing setting falls back to an empty string before being resolved against the base
        // URL.
        val url = UrlResolver.resolveUrl(settings.context, settings.getString("TICKETING_WEB_SETTING_URL", ""))
        val ticketWebScreen = TicketWebFragment.newInstance(url, "", "", null, null, false)
        fragment.navigator.navigateTo(ticketWebScreen, null, 7)
    }
}
