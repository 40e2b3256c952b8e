/*
 * Carries out one of four posted callbacks on target: notifying a NavigationState listener, ending
 * a location request, broadcasting a UI update, or opening ticket settings in a web screen.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Intent
import de.talnolor.positioning.LocationRequestTask
import de.talnolor.positioning.PositioningUtils

// Runs one of several deferred actions, chosen by kind, on target
class DeferredAction4(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        // Kinds 0, 1 and 2 are matched exactly; every other value, negatives included, falls to
        // the ticket settings branch, and target must be of the type each branch casts to.
        when (kind) {
            0 -> (target as NavigationState).listener.onChanged()
            1 -> {
                val err = target as LocationRequestTask
                // The listener is told the request ended with a null result before positioning is
                // stopped.
                err.listener.onResult(err.request, null)
                PositioningUtils.stop(err.service)
            }
            // ask the UI to refresh
            2 -> {
                val sf = target as SubscriptionsFragment
                val lm = LocalBroadcasts.getInstance(sf.requireContext())
                lm.sendBroadcast(Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"))
            }
            // open ticket settings
            else -> {
                val sf = target as SettingsFragment
                SettingsFragment.trackSettingsPressed("ticket-settings")
                val navigation = TalnolorNavigationProvider.getNavigator(sf)
                val settings = MainConfig.instance
                val setting = settings.getString("TICKETING_WEB_SETTING_URL", "")
                val url = UrlResolver.resolveUrl(settings.baseUrl, setting)
                val ticketWebScreen = TicketWebFragment.newInstance(url, "", "", null, null, false)
                navigation.show(ticketWebScreen, 7)
            }
        }
    }
}
