package ellazo

import android.widget.ImageView
import de.talnolor.android.R
import de.talnolor.ui.news.view.NewsFeedView

/**
 * Lookup that yields the image view inside the given news feed view.
 */
class NewsFeedImageLookup(val view: NewsFeedView) : () -> ImageView {

    override fun invoke(): ImageView {
        return view.findViewById(R.id.news_feed_view_image)
    }
}
