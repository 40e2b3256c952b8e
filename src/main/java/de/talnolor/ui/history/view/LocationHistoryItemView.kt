/*
 * Shows one saved location as a history row through a LocationView. setHistoryItem wraps the
 * item's location in a LocationViewModel, sets it on the view, and then asks the position resolver
 * for the last known position. Deletion goes through History with an inner callback. That callback
 * logs a tracking event only on success and posts a FailureRunnable on failure. The favorite
 * button does nothing for this row.
 */
package de.talnolor.ui.history.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import de.talnolor.android.R
import de.talnolor.data.history.HAFExternalFavoriteCallback
import de.talnolor.data.history.HAFExternalFavoriteLocation
import de.talnolor.data.history.HAFExternalFavoriteTripSearch
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.SimpleCurrentPositionResolver
import ellazo.FailureRunnable
import ellazo.LastPositionCallback
import ellazo.LocationViewModel

open class LocationHistoryItemView(context: Context, attrs: AttributeSet?) : HistoryItemView<SmartLocation>(context, attrs) {

    lateinit var locationView: LocationView
    /**
     * Created once per view with its context and reused for every item bound later.
     */
    val positionResolver = SimpleCurrentPositionResolver(context)

    init {
        inflateLayout(R.layout.haf_view_history_item)
    }

    final override fun findViews() {
        super.findViews()
        locationView = findViewById(R.id.location_cell_view)
    }

    final override fun onDelete() {
        // Deletion is keyed by the stored location rather than by the history item wrapper, and
        // the outcome arrives through the Listener.
        History.delete(historyItem.data.location, Listener())
    }

    inner class Listener : HAFExternalFavoriteCallback {
        /**
         * Gives code that holds only the listener access to the enclosing view.
         */
        val outer: LocationHistoryItemView get() = this@LocationHistoryItemView

        override fun failure(errorCode: Int, errorMessage: String?, errorDetails: String?) {
            // View.post queues the runnable on this view's UI thread. The listener itself, not the
            // view, is handed to it.
            post(FailureRunnable(0, this))
        }

        override fun success(
            locations: List<HAFExternalFavoriteLocation>?,
            tripSearches: List<HAFExternalFavoriteTripSearch>?
        ) {
            // Tracked only after History reports success, so failed deletions are not counted.
            Webbug.trackEvent("history-location-deleted")
        }
    }

    final override fun bindFavoriteButton(button: ImageButton) {
        // not implemented for this view
    }

    override fun setHistoryItem(item: HistoryItem<SmartLocation>) {
        super.setHistoryItem(item)

        val viewModel = LocationViewModel(item.data.location, context, false)
        locationView.setViewModel(viewModel)

        // Requested after the model is set on locationView, so the callback receives the same
        // model that is already displayed.
        positionResolver.getLastPosition(LastPositionCallback(this, viewModel))
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
