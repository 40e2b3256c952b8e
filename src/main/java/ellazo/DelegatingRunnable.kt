/*
 * Runs one of several deferred actions chosen by an integer kind, casting payload and extra to the
 * types that kind expects. The actions are: running a task and then advancing a serial executor,
 * passing a string map to a link handler's dispatchMap, handing a task to a history callback's
 * executor, showing a favourite journey's first connection, posting a PushAboRunnable to a
 * subscriptions fragment, or reporting a location error. A wrong pairing of kind and arguments
 * fails with ClassCastException only when run() executes, not at construction.
 * HomeFavoriteJourneys and JourneyInfoRunnable hold the views that kind 3 updates.
 */
package ellazo

import de.talnolor.android.R
import de.talnolor.android.UniversalLinkActivityHandler
import de.talnolor.data.PushAbo
import de.talnolor.data.history.VaoExternalHistoryProviderFactory
import de.talnolor.positioning.LocationCallback
import de.talnolor.utils.runOnUiThread
import android.view.View
import android.widget.TextView
import de.talnolor.ui.view.ConnectionView
import java.util.HashMap

// kind selects the action that run() performs on payload and extra
class DelegatingRunnable(val kind: Int, val payload: Any?, val extra: Any?) : Runnable {

    /**
     * Builds a kind 2 runnable, with the task as payload and the callback as extra, the order in
     * which run() casts them.
     */
    constructor(callback: VaoExternalHistoryProviderFactory.ExternalCallback?, runnable: Runnable?) : this(2, runnable, callback)

    override fun run() {
        if (kind == 0) {
            val runnable = payload as Runnable
            val executor = extra as SerialExecutor2
            try {
                runnable.run()
            } finally {
                executor.scheduleNext()
            }
        } else if (kind == 1) {
            @Suppress("UNCHECKED_CAST")
            (payload as UniversalLinkActivityHandler).dispatchMap(extra as HashMap<String, String?>)
        } else if (kind == 2) {
            val callback = extra as VaoExternalHistoryProviderFactory.ExternalCallback
            val runnable = payload as Runnable
            // If the callback has no asyncCaller, the task is dropped without running.
            callback.asyncCaller?.execute(runnable)
        } else if (kind == 3) {
            val listener = payload as HomeFavoriteJourneys.Listener
            val options = extra as ConnectionList
            val journeys = listener.outer
            // Shows the list's first connection, and the flag is true for SOT requests or for
            // queries tied to a journey.
            journeys.journeyInfoView.setConnection(
                options.query,
                options.getConnection(0),
                -1,
                options.query.isSotRequest || options.query.journey != null,
                false,
                null,
                "HomeFavoriteJourneysJourneyInfo",
                null
            )
            // Then switches from the error text to the connection view on the UI thread.
            runOnUiThread(JourneyInfoRunnable(journeys, true, ""))
        } else if (kind == 4) {
            val screen: HandlerScreen = payload as SubscriptionsFragment
            val abo = extra as PushAbo
            val zeroIndex = SubscriptionsFragment.ZERO_INDEX
            // The work is posted to the fragment's handler rather than run inline.
            screen.handler.post(PushAboRunnable(1, screen, abo))
        } else {
            // Any kind other than 0 to 4 lands here and is treated as a location error.
            val listener = payload as NearbyLocationsFragment.LocationListenerImpl
            val errorType = extra as LocationCallback.ErrorType
            val fragment = listener.outer
            // A missing provider shows GPS-not-found, a disconnected service keeps loading until
            // the next request, any other error, a denied permission among them, shows missing-permission.
            if (errorType != LocationCallback.ErrorType.ERR_NO_PROVIDER) {
                if (errorType != LocationCallback.ErrorType.SERVICE_DISCONNECTED) {
                    val message = fragment.requireContext().getString(R.string.haf_nearby_locations_missing_permission)
                    val flags = NearbyLocationsFragment.DEFAULT_FLAGS
                    runOnUiThread(ShowMessageRunnable(3, fragment, message))
                } else {
                    val flags = NearbyLocationsFragment.DEFAULT_FLAGS
                    runOnUiThread(LoadingStateUpdater(fragment, true))
                }
            } else {
                val message = fragment.requireContext().getString(R.string.haf_gps_not_found)
                val flags = NearbyLocationsFragment.DEFAULT_FLAGS
                runOnUiThread(ShowMessageRunnable(3, fragment, message))
            }
        }
    }
}

/**
 * The home screen's favourite journey: [journeyInfoView] shows its loaded connection
 * ([DelegatingRunnable] kind 3), [errorText] a message in its place ([JourneyInfoRunnable]).
 */
class HomeFavoriteJourneys(val journeyInfoView: ConnectionView, val errorText: TextView?) {

    /** Hears the journey's connection load; [DelegatingRunnable] kind 3 shows it on [outer]. */
    inner class Listener {
        val outer: HomeFavoriteJourneys get() = this@HomeFavoriteJourneys
    }
}

/**
 * Shows [journeys]' connection ([showContent] true) or [message] in its place, as the home
 * module's favourite connections do (HomeModuleFavoriteConnectionsView.showMessage).
 */
class JourneyInfoRunnable(private val journeys: HomeFavoriteJourneys, private val showContent: Boolean, private val message: String) : Runnable {
    override fun run() {
        // With showContent false, the error text becomes visible with message and the journey view
        // is hidden; with true, the old text is kept but hidden.
        journeys.errorText?.visibility = if (showContent) View.GONE else View.VISIBLE
        if (!showContent) journeys.errorText?.text = message
        journeys.journeyInfoView.visibility = if (showContent) View.VISIBLE else View.GONE
    }
}
