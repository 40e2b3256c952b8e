package ellazo

import de.talnolor.data.GeoPoint

/**
 * Gives the location search's list the position its rows measure their distance from, and redraws
 * the rows.
 */
class ReferencePointUpdater(private val adapter: LocationSearchAdapter, private val point: GeoPoint?) : Runnable {
    override fun run() {
        adapter.location = point
        adapter.notifyDataSetChanged()
    }
}
