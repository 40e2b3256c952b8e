/*
 * Handles a click according to kind. Kind 0 treats target as an EventDetailsScreen and pushes an
 * event-details map screen, with tracking before and after. Any other kind treats target as a
 * ConnectionOverviewViewModel and repeats its search. A target of the wrong type for its kind
 * throws ClassCastException on click.
 */
package ellazo

import android.view.View
import de.talnolor.android.events.R
import de.talnolor.map.screen.MapScreen
import de.talnolor.tracking.Webbug

class MapClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as EventDetailsScreen
                Webbug.trackEvent("events-detailmap-pressed")
                val context = fragment.requireContext()
                val mapScreen = EventDetailsMapScreen()
                // Uses the "default" map configuration whenever the "events" key is not valid for
                // this context.
                val configName = if (!MapConfigLoader.isKeyValid(context, "events")) "default" else "events"
                // 14 is passed through to MapScreen.buildArgs together with the config name
                // and "event_details".
                mapScreen.setArguments(MapScreen.buildArgs(configName, "event_details", 14))
                // The arguments and title are set before the screen is pushed, so they are in
                // place when the navigator receives it.
                mapScreen.setTitle(R.string.haf_title_event_details_map)
                TalnolorNavigationProvider.getNavigator(fragment).push(mapScreen, 7)
                // The screen view is tracked only after the push, using the fragment's activity.
                Webbug.trackScreen(fragment.requireActivity(), "events-detailmap")
            }
            else -> {
                val viewModel = target as ConnectionOverviewViewModel
                // A null value means no parameters exist yet, and the click then does nothing.
                val value = viewModel.requestParams.value
                // Requests are re-triggered only when parameters exist; true is passed as the
                // second search argument (autoSend).
                if (value != null) {
                    viewModel.search(value, true)
                }
            }
        }
    }
}
