/*
 * Handles a click according to the kind number given at construction, casting target to the type
 * that kind expects: 0 opens an RSS item, 1 hands the click to IndexedClickListener, and any other
 * value dismisses a ShareLocationDialog.
 */
package ellazo

import android.view.View
import de.talnolor.home.view.RssItemAdapter

class ClickHandler6(private val kind: Int, private val target: Any) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        when (kind)
        {
            0 -> {
                val holder = target as RssItemAdapter.RssItemViewHolder
                val callback = holder.adapter.rssCallback
                // If the adapter has no callback, the click does nothing.
                if (null !== callback)
                {
                    val item = holder.item
                    val rssCallback = callback as HomeModuleRssCallback
                    val rssView = rssCallback.rssView
                    rssView.notifyItemOpened()
                    // item!! throws if the holder has no item bound, and a null channel name
                    // becomes an empty string.
                    val screen = NewsFeedItemFragment.newInstance(rssView.channelName.orEmpty(), item!!)
                    rssCallback.navigation.push(screen, 7)
                }
            }

            // the login screen's button: IndexedClickListener's kind 1 submits the login
            1 -> IndexedClickListener(1, target).onClick(view)

            else -> {
                val dialog = target as ShareLocationDialog
                dialog.dismiss()
            }
        }
    }
}
