package ellazo

import android.os.Bundle
import android.view.View
import de.talnolor.data.rss.RssChannel
import de.talnolor.ui.news.view.NewsFeedView

/**
 * Kind 0 is a booking screen's tutorial link (target a BookingFragment, value the tutorial's URL),
 * which opens the URL in the app's web screen; kind 1 is a news channel card's push button, which
 * hands the channel and the card's tracking key to the card's push click listener.
 */
class ChannelClickListener(
    private val kind: Int,
    private val view: Any,
    private val channel: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (kind == 0) {
            val screen = WebFragmentHost()
            screen.arguments = Bundle().apply { putString("de.talnolor.framework.WebViewScreen.URL", channel as String) }
            (view as BookingFragment).navigator.navigateTo(screen, 7)
        } else if (kind == 1) {
            view as NewsFeedView
            view.pushClickListener?.invoke(channel as RssChannel, view.pushTrackingKey.orEmpty())
        }
    }
}
