/*
 * Looks up the description TextView inside the given NewsFeedView by resource id each time it is
 * invoked.
 */
package ellazo

import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.ui.news.view.NewsFeedView

class DescriptionViewInitializer(private val view: NewsFeedView) : () -> TextView {
    override fun invoke(): TextView {
        return view.findViewById<TextView>(R.id.news_feed_view_description)
    }
}
