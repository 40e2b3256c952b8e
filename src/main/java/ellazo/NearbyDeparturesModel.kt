package ellazo

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.positioning.GeoPositioning
import de.talnolor.tracking.data.TrackingParam

/**
 * Pages of the home screen's nearby departures module: one departures page per stop near the
 * position that the product [filter] lets through (0 all, a positive mask a shared product bit),
 * or with filter -1 one per favourite stop of the station history.
 */
class NearbyDeparturesModel(
    provider: HomeScreenFragment?,
    @JvmField var filter: Int,
    private val trackingParam: TrackingParam
) : FragmentStateAdapter(provider!!) {

    @JvmField
    var currentLocations: List<Location> = ArrayList()

    @JvmField
    var currentPosition: GeoPositioning? = null

    @JvmField
    val pages = ArrayList<LocationDeparturesPageFragment>()

    /** Drops the pages, so that the next [preload] builds them again. */
    @Synchronized
    fun reset() {
        pages.clear()
        notifyDataSetChanged()
    }

    /** Builds the pages that are missing for the stops that the filter lets through. */
    @Synchronized
    fun preload() {
        if (pages.isEmpty()) {
            val locations = if (filter >= 0) {
                currentLocations.filter { filter == 0 || (it.productMask and filter) != 0 }
            } else {
                History.getStationHistory().items.filter { it.isFavorite }.map { it.data.location }
            }
            for (location in locations) {
                pages.add(LocationDeparturesPageFragment.Factory.create(location, "homescreen-module-pressed", trackingParam))
            }
        }
        if (filter > 0) {
            pages.forEach { it.applyFilter(filter) }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = pages.size

    /** A page's id is its fragment's identity, so that the pages built anew after [reset] are new items. */
    override fun getItemId(position: Int): Long = pages[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = pages.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment = pages[position]
}
