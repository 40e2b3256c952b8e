/*
 * Returns the news feed view's title TextView, looking it up by id on each call.
 */
package ellazo

import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.ui.news.view.NewsFeedView

class NewsTitleProvider(private val feedView: NewsFeedView) :
    () -> TextView {
    override operator fun invoke(): TextView = this.feedView.findViewById(R.id.news_feed_view_title)
}
