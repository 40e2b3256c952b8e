package ellazo

import android.view.View
import de.talnolor.android.R
import de.talnolor.ui.news.view.NewsFeedView

/**
 * Supplies the news feed alarm button lazily.
 */
class PushButtonInitializer(private val view: NewsFeedView) :
    () -> View {
    override fun invoke(): View = view.findViewById<View>(R.id.news_feed_view_alarm)
}
