/*
 * Shows a single news feed item. newInstance packs the item and title into the fragment.
 * onViewCreated reads the item back, marks it visited in a coroutine, and binds title, publish
 * date, HTML description and link into the inflated layout. onResume records a screen view each
 * time the fragment resumes.
 */
package ellazo

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.rss.RssItem
import de.talnolor.tracking.Webbug
import de.talnolor.utils.WebContentUtils
import kotlinx.coroutines.launch

class NewsFeedItemFragment : BaseMenuFragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        defaultMenuActionsEnabled = true
        val view = inflater.inflate(R.layout.haf_screen_news_item, container, false)

        return view
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "newsfeed-item")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast expects arguments built by newInstance; without a stored RssItem it throws
        // here.
        requireArguments().let { args ->
            val item = args.get(NewsFeedItemFragmentHelper.EXTRA_ITEM_ID)
                    as RssItem

            // Launched on AppScope, so marking the item visited runs apart from binding and does
            // not hold up the view setup.
            AppScope.launch {
                setNewsItemVisited(item)
            }

            view.bindViews(item)
        }
    }

    companion object NewsFeedItemFragmentHelper {

        private const val UNSET = 0

        private const val EXTRA_ITEM_ID = "NewsFeedItemScreen.EXTRA_ITEM_ID"

        /**
         * The item is stored with putSerializable, so RssItem must be Serializable for this bundle
         * to work.
         */
        fun newInstance(title: String, item: RssItem): NewsFeedItemFragment {
            return NewsFeedItemFragment().apply {
                arguments = Bundle().apply { putSerializable(EXTRA_ITEM_ID, item) }
                this.title = title
            }
        }

        /**
         * Every lookup uses a safe call, so a layout lacking one of these views just skips that
         * part.
         */
        fun View.bindViews(item: RssItem) {
            findViewById<TextView>(de.talnolor.android.R.id.news_item_title)?.apply {
                // fromHtml decodes tags and entities in the title, and toString drops the styling,
                // leaving plain text.
                text = Html.fromHtml(item.title, Html.FROM_HTML_MODE_LEGACY).toString()
            }

            findViewById<TextView>(de.talnolor.android.R.id.news_item_published)?.apply {
                text = item.formatPublishDate(context)
            }

            findViewById<WebView>(de.talnolor.android.R.id.news_item_description)?.apply {
                // A null encoding means the data is read as percent-encoded URL data rather than base64
                // (getDescriptionAsHtml escapes it so).
                loadData(item.getDescriptionAsHtml(context), "text/html; charset=UTF-8", null)
            }

            findViewById<ViewGroup>(de.talnolor.android.R.id.news_item_link_container)?.apply {
                // UNSET is 0, so the row shows only for a non-empty link: an empty link gives
                // length 0 and GONE, which frees its space.
                visibility = if (item.link.length > UNSET) View.VISIBLE else View.GONE
            }

            findViewById<TextView>(de.talnolor.android.R.id.news_item_link)?.apply {
                // The link is put into the haf_news_link string, which setHtmlText renders with
                // the given event name.
                val link = context.resources.getString(de.talnolor.android.R.string.haf_news_link, item.link)
                WebContentUtils.setHtmlText(this, link, "newsfeed-item-link-pressed")
            }
        }
    }
}
