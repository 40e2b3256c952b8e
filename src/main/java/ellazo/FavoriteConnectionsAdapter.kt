package ellazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.history.HistoryUtils
import de.talnolor.data.history.NearbyFavoriteItem
import de.talnolor.positioning.GeoPositioning
import de.talnolor.ui.history.view.NearbyFavoriteItemView
import de.talnolor.utils.isRtl

/**
 * Pages of the favourite connection requests that start near the device's position (nearest
 * first, [PER_PAGE] to a page); a tap on one opens the planner with it and searches at once.
 */
class FavoriteConnectionsAdapter(
    private val navigator: Navigator,
    @Suppress("UNUSED_PARAMETER") home: HomeScreenFragment,
    private val callback: FavoriteCallback
) : RecyclerView.Adapter<FavoriteConnectionsAdapter.PageHolder>() {

    /** While not enabled (the module is paused) positions are not followed. */
    class FilterState {
        @JvmField
        var enabled = true
        var position: GeoPositioning? = null
    }

    @JvmField
    val filterState = FilterState()
    private var items: List<NearbyFavoriteItem> = emptyList()

    /**
     * Filters the favourites for [position]; an unchanged position is filtered again only when
     * [force]d. Returns whether any favourite starts near it.
     */
    fun updateForPosition(position: GeoPositioning?, force: Boolean): Boolean {
        if (filterState.enabled && (force || position != filterState.position)) {
            filterState.position = position
            items = HistoryUtils.getNearbyFavorites(position, MAX_DISTANCE_METERS, Int.MAX_VALUE)
            notifyDataSetChanged()
        }
        return items.isNotEmpty()
    }

    override fun getItemCount(): Int = maxOf((items.size + PER_PAGE - 1) / PER_PAGE, 1)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder = PageHolder(page(parent.context))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = holder.itemView as LinearLayout
        page.removeAllViews()
        // in right-to-left layouts the first page sits at the last position
        val index = if (page.context.isRtl()) itemCount - position - 1 else position
        val inflater = LayoutInflater.from(page.context)
        for (item in items.drop(index * PER_PAGE).take(PER_PAGE)) {
            val row = inflater.inflate(R.layout.haf_view_history_item_nearby_favorite, page, false) as NearbyFavoriteItemView
            row.setHistoryItem(item)
            row.setOnClickListener {
                callback.onFavoriteSelected()
                val launcher = PlannerView.PlannerLauncher()
                launcher.requestParams = RequestParams2(item.data)
                launcher.configuration.autoStartSearch = true
                launcher.showPlanner(navigator)
            }
            page.addView(row)
        }
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val PER_PAGE = 3
        private const val MAX_DISTANCE_METERS = 1000

        private fun page(context: Context) = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        /** Returns the height of a full page for the width [width]: [PER_PAGE] rows as wide. */
        @JvmStatic
        fun getHeight(width: Int, context: Context): Int {
            val row = LayoutInflater.from(context).inflate(R.layout.haf_view_history_item_nearby_favorite, null)
            row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            return row.measuredHeight * PER_PAGE
        }
    }
}
