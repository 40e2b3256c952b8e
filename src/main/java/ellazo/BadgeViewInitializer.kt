package ellazo

import android.view.View
import de.talnolor.android.R
import de.talnolor.ui.news.view.NewsFeedView

class BadgeViewInitializer(private val view: NewsFeedView) : Function0<View?> {

    /**
     * Returns null when the feed view holds no view with this id.
     */
    override fun invoke(): View? = view.findViewById(R.id.new_channel_messages_badge)
}
