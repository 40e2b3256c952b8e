/*
 * Shows one saved connection search as a history row. The layout is inflated at construction,
 * findViews caches its child views, and setHistoryItem fills them from the item's RequestParams2.
 * The row shows start and target titles, a via or direct icon, and an HTML options summary, and it
 * always hides the time line. Delete logs a tracking event before removing the entry from History,
 * and the favorite button flips the stored favorite flag.
 */
package de.talnolor.ui.history.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.asSmart
import de.talnolor.tracking.Webbug
import de.talnolor.utils.ConnectionOptionDescriptionProvider
import de.talnolor.utils.setTextAndVisibility
import ellazo.RequestParams2

open class ConnectionRequestHistoryItemView(context: Context, attrs: AttributeSet?) : HistoryItemView<RequestParams2>(context, attrs) {

    lateinit var fromView: TextView
    lateinit var toView: TextView
    lateinit var optionsView: TextView
    lateinit var timeView: TextView
    /**
     * Nullable, so image updates in setHistoryItem are skipped when the layout has no
     * image_history_item.
     */
    var imageView: ImageView? = null

    init {
        // The layout inflated here has to provide every id that findViews looks up.
        inflateLayout(R.layout.haf_view_connection_request_history_item)
    }

    final override fun findViews() {
        super.findViews()

        fromView = findViewById(R.id.text_history_item_from)
        toView = findViewById(R.id.text_history_item_to)
        optionsView = findViewById(R.id.text_history_item_options)
        timeView = findViewById(R.id.text_history_item_time)
        imageView = findViewById(R.id.image_history_item)
    }

    final override fun onDelete() {
        Webbug.trackEvent("history-connection-deleted")
        History.delete(historyItem.data)
    }

    final override fun bindFavoriteButton(button: ImageButton) {
        // The button argument is not read. The new flag is the inverse of the item's current one,
        // so true becomes false and false becomes true.
        History.markAsFavorite(historyItem.data, !historyItem.isFavorite)
    }

    override fun setHistoryItem(item: HistoryItem<RequestParams2>) {
        super.setHistoryItem(item)

        favoriteView.setShowFavorite(true)

        val params = item.data
        fromView.setTextAndVisibility(params.start?.asSmart()?.title)
        toView.setTextAndVisibility(params.getTarget()?.asSmart()?.title)
        // Uses the via icon only when the request allows at least one via and the first via slot
        // is set. With maxViaCount 0, getVia is never called and the plain icon is used.
        imageView?.setImageResource(
            if (params.maxViaCount > 0 && params.getVia(0) != null) R.drawable.haf_ic_connection_via else R.drawable.haf_ic_connection
        )

        val ocdp = ConnectionOptionDescriptionProvider(context, params)
        ocdp.showProfileOptions = true
        optionsView.setTextAndVisibility(Html.fromHtml(ocdp.optionsDescription)
        )
        // Passing null hides the time line for every connection item.
        timeView.setTextAndVisibility(null)

        // This second provider is built without setting showProfileOptions.
        val options = ConnectionOptionDescriptionProvider(context, params)
        // Format arguments in order: start name, target name, options text, then yes or no for the
        // favorite state.
        contentDescription = context.getString(
            R.string.haf_descr_connectionrequest_history_item,
            params.start?.name, params.getTarget()?.name, options.optionsDescription,
            context.getString(if (item.isFavorite) R.string.haf_yes else R.string.haf_no)
        )
    }

}
