/*
 * Runs one of five UI actions chosen by id against instance, which must have the type that id's
 * branch casts it to or run throws ClassCastException. Id 0 makes a live-map train flyout follow
 * its journey and show its route, 1 reports a paused navigation event, 2 disables a push screen's
 * refresh action, 3 starts or refuses a connection subscription, and any other id asks a settings
 * fragment whether to restore defaults.
 */
package ellazo

import de.talnolor.android.R
import de.talnolor.data.MatchingJourney
import de.talnolor.maps.flyout.LiveMapTrainFlyout
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.showToast

class ActionRunnable(@JvmField val id: Int, @JvmField val instance: Any) : Runnable {
    override fun run() {
        // Ids outside 0 to 3, negative ones included, fall through to the settings branch.
        when (id) {
            0 -> {
                val trainFlyout = instance as LiveMapTrainFlyout
                val isFollowing = trainFlyout.wasFollowing
                val handler = trainFlyout.followTrainHandler
                val matchingJourney: MatchingJourney = trainFlyout.matchingJourney
                if (isFollowing) {
                    handler.followJourney(matchingJourney)
                } else {
                    handler.follow(matchingJourney, trainFlyout.minZoomLevel)
                }
                val pendingRoute = trainFlyout.pendingJourney
                val map = trainFlyout.liveMap
                // Loading starts only once, because autoShowPending is set after the load; a later
                // run with no pending route and the flag set matches none of the three branches
                // and does nothing.
                if (pendingRoute == null && !trainFlyout.autoShowPending && map != null && map.autoShowRoute) {
                    val loader = JourneyLoader(trainFlyout.context)
                    trainFlyout.journeyLoader = loader
                    loader.load(trainFlyout, matchingJourney.journey, trainFlyout.JourneyLoadCallback())
                    trainFlyout.autoShowPending = true
                } else if (map == null || !map.autoShowRoute) {
                    pendingRoute?.let { trainFlyout.mapViewModel.addToMapAsync(it, MapDataStyling(true)) }
                } else if (pendingRoute != null) {
                    trainFlyout.mapViewModel.updateMap(
                            pendingRoute, pendingRoute, MapDataStyling(true)
                    )
                }
            }
            1 -> {
                val service = instance as NavigationListener
                service.onNavigationEvent(NavigationEvent.NAVIGATION_PAUSED)
            }
            2 -> {
                val screen = instance as PushCenterMainScreen
                val action = screen.refreshAction
                if (action != null) {
                    action.isEnabled = false
                }
            }
            3 -> {
                val screen = instance as ConnectionDetailsScreen
                // A disabled subscription only shows an alert whose OK button dismisses it, and
                // the connection is not checked.
                if (screen.subscriptionDisabled) {
                    val builder = androidx.appcompat.app.AlertDialog.Builder(screen.requireContext())
                    builder.setTitle(R.string.haf_pushdialog_set_connection_alert)
                    builder.setMessage(R.string.haf_connection_subscription_disabled)
                    builder.setPositiveButton(R.string.haf_ok, DismissDialogListener())
                    builder.show()
                } else {
                    val connection = screen.currentConnection
                    // A missing or expired connection gets a toast; only a current one goes on to
                    // the agreement check with the screen's result launcher.
                    if (connection != null && !ConnectionDetailsScreen.isConnectionExpired(connection)) {
                        TalnolorSubscriptionRequest.runIfUserHasAgreed(screen.requireContext(), screen, screen.mapResultLauncher)
                    } else {
                        showToast(screen.context, R.string.haf_navigation_reminder_expiration_message)
                    }
                }
            }
            else -> {
                val fragment = instance as SettingsFragment
                // The press is tracked before the dialog opens, so it counts whether or not the
                // user confirms.
                SettingsFragment.trackSettingsPressed("restore-defaults")
                val listener = RestoreDefaultsListener(fragment)
                val dialog = YesOrNoDialog(fragment.requireContext(), R.string.haf_settings_reset_question)
                dialog.showWithListener(listener)
            }
        }
    }
}
