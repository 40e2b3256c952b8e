/*
 * Handles a channel choice on the news feed screen. It stores the channel in the view model first,
 * sends a tracking event only when one is given, and then runs the subscription request with the
 * fragment's permission request.
 */
package ellazo

import de.talnolor.data.rss.RssChannel
import de.talnolor.tracking.Webbug

import kotlin.jvm.internal.Lambda
import kotlin.Unit

class StationLoadHandler(private val viewModel: NewsFeedViewModel, private val fragment: NewsFeedListScreen) : Lambda<Unit>(2), (RssChannel, String?) -> Unit {

    override fun invoke(channel: RssChannel, trackingEvent: String?) {
        viewModel.selectedChannel.setValue(channel)
        if (trackingEvent != null) {
            Webbug.trackEvent(trackingEvent)
        }
        // `requireContext` and `viewLifecycleOwner` throw if the fragment is not attached or has
        // no view, so this must run while the view exists.
        val requireContext = fragment.requireContext()
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        TalnolorSubscriptionRequest.runIfUserHasAgreed(requireContext, viewLifecycleOwner, fragment.permissionsRequest)
    }
}
