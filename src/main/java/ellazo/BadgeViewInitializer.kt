/*
 * Supplies, when invoked, the new-channel-messages badge view found inside the given news feed
 * view.
 */
package ellazo

import android.view.View
import de.talnolor.android.R
import de.talnolor.ui.news.view.NewsFeedView

class BadgeViewInitializer(private val view: NewsFeedView) : () -> View {

    override fun invoke(): View = view.findViewById(R.id.new_channel_messages_badge)
}
