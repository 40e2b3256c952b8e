package ellazo

import android.view.View
import de.talnolor.data.rss.RssChannel
import de.talnolor.ui.news.view.NewsFeedView

/**
 * The clicks of a news channel card; kind 1 (the only one the card sets) is its push button, which
 * hands the channel and the card's tracking key to the card's push click listener.
 */
class ChannelClickListener(
    private val kind: Int,
    private val view: NewsFeedView,
    private val channel: RssChannel,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (kind == 1) {
            view.pushClickListener?.invoke(channel, view.pushTrackingKey.orEmpty())
        }
    }
}
