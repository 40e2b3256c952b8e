package ellazo

import androidx.lifecycle.Observer
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.home.view.HomeModuleRssView

/**
 * Shows a stored RSS channel as it changes; kind 1: in the home screen's RSS module [target]
 * (its items, caption and name), while the module is shown.
 */
class ChannelObserver(private val kind: Int, private val target: Any) : Observer<RssChannelWithItems?> {
    override fun onChanged(value: RssChannelWithItems?) {
        val view = target as HomeModuleRssView
        if (!view.visible) return
        view.channelName = value?.channel?.name
        view.adapter?.setFeed(value)
        view.updateCaption(value)
    }
}
