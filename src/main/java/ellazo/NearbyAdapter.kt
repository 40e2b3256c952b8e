package ellazo

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.data.Location
import de.talnolor.ui.view.LocationView

/**
 * The nearby stops' list (NearbyLocationsFragment): one location cell a stop; a tapped row's
 * location goes to [locationListener] (through [NearbyLocationForwarder], so a listener set later still
 * hears the rows bound before).
 */
class NearbyAdapter : RecyclerView.Adapter<NearbyAdapter.LocationHolder>() {

    interface LocationListener {
        fun onLocation(location: Location)
    }

    @JvmField
    var locationListener: LocationListener? = null

    private val forwarder = NearbyLocationForwarder(this)
    private var locations: List<Location> = emptyList()

    fun setLocations(locations: List<Location>) {
        this.locations = locations
        notifyDataSetChanged()
    }

    /** Binds the rows again, e.g. after a favourite changed in the location history. */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = locations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationHolder {
        val view = LocationView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return LocationHolder(view)
    }

    override fun onBindViewHolder(holder: LocationHolder, position: Int) {
        val location = locations[position]
        holder.view.setViewModel(LocationViewModel(holder.view.context, location))
        holder.view.setOnClickListener { forwarder.onLocation(location) }
    }

    class LocationHolder(val view: LocationView) : RecyclerView.ViewHolder(view)
}
