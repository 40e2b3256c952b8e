package ellazo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.isRtl

/**
 * Pages of the places found near the position ([PER_PAGE] to a page, in the order found), each with its
 * distance from [setCurrentPosition]'s point; a tap on a place goes to the click listener, with the place
 * as the row's tag.
 */
class NearbyPoiAdapter : RecyclerView.Adapter<NearbyPoiAdapter.PageHolder>() {

    private var locations: List<Location> = emptyList()
    private var clickListener: View.OnClickListener? = null
    private var position: GeoPoint? = null

    fun setCurrentPosition(point: GeoPoint?) {
        position = point
        notifyDataSetChanged()
    }

    fun setLocations(locations: List<Location>, clickListener: View.OnClickListener?) {
        this.locations = locations
        this.clickListener = clickListener
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = (locations.size + PER_PAGE - 1) / PER_PAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder = PageHolder(page(parent.context))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = holder.itemView as LinearLayout
        page.removeAllViews()
        // in right-to-left layouts the first page sits at the last position
        val index = if (page.context.isRtl()) itemCount - position - 1 else position
        for (location in locations.drop(index * PER_PAGE).take(PER_PAGE)) {
            val row = LocationView(page.context)
            row.setViewModel(LocationViewModel(page.context, location).apply { setGeoPoint(this@NearbyPoiAdapter.position) })
            row.tag = location
            row.setOnClickListener(clickListener)
            page.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val PER_PAGE = 3

        private fun page(context: Context) = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
