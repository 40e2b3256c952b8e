package ellazo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.ProductFilterOption
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.tariff.TariffGroup
import de.talnolor.tariff.TariffList
import de.talnolor.ui.view.LocationProductsView

/**
 * The station board's info tab (`StationTableOverviewScreen`'s and `LocationScreen`'s `INFO` tab, on the screen's
 * arguments): the board's location from the screen's view model, filled by [ObserverDispatcher] kind 1: the
 * location's tariffs, for a station (type 1) while `LOCATIONINFO_SHOW_PROCUCTS` is set the lines that serve it,
 * the network maps that name the station, and buttons that take it as the trip search's start, destination or via.
 */
class StationInfoFragment : BaseFragment() {

    var location: Location? = null

    lateinit var contentView: View

    lateinit var productsContainer: LocationProductsView

    /** Holds the tariff list; shown while [locationAdapter] has rows. */
    lateinit var tariffContainer: View

    val locationAdapter = LocationTariffAdapter()

    /** Product classes of the location that the lines view shows. */
    lateinit var tariffFilter: ProductFilter

    /** Holds the network map list; shown while [stationAdapter] has rows. */
    lateinit var stationsContainer: View

    /** Network maps of the station ([loadNetworkMaps]), one row each. */
    val stationAdapter = NetworkMapAdapter()

    /** View model of a map that shows the location; this tab has none. */
    var mapViewModel: MapViewModel? = null

    /** The location's tariff as the tariff list builds it; the list takes each value posted. */
    val tariffState = TariffState()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contentView = inflater.inflate(R.layout.haf_screen_station_info, container, false)
        productsContainer = contentView.findViewById(R.id.location_info_products)
        tariffContainer = contentView.findViewById(R.id.location_info_tariffs)
        contentView.findViewById<RecyclerView>(R.id.list_location_info_tariffs).adapter = locationAdapter
        stationsContainer = contentView.findViewById(R.id.location_info_networkmaps)
        contentView.findViewById<RecyclerView>(R.id.list_location_info_networkmaps).adapter = stationAdapter
        tariffFilter = ProductFilter(requireContext())
        tariffState.liveData.observe(viewLifecycleOwner) { (tariff, _) ->
            locationAdapter.groups = tariff.tariffGroups
            locationAdapter.notifyDataSetChanged()
        }
        StationTableOverviewViewModel.Factory.create2(requireActivity(), this).mergedBoards.observe(viewLifecycleOwner, ObserverDispatcher(1, this))
        return contentView
    }

    fun updateMapView(model: MapViewModel) {
        model.showLocation(location, false)
    }

    /** The location's tariff groups ([TariffFactory.buildTariffGroup], overview tariffs only) by name. */
    inner class LocationTariffAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var groups: List<TariffGroup> = emptyList()

        var location: Location? = null
            set(value) {
                field = value
                groups = value?.tariff?.let { TariffFactory.buildTariffGroup(requireContext(), it, true, null).tariffGroups }.orEmpty()
            }

        override fun getItemCount() = groups.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val group = groups[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = group.groupName
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = group.groupDescription
        }
    }

    /** Location and its product classes ([ProductFilterResolver.filterByLocation]) for the lines view. */
    inner class ProductFilter(val context: Context) {
        var location: Location? = null
        var filters: List<ProductFilterOption> = emptyList()

        fun notifyChanged() {
            productsContainer.setLocation(location)
        }
    }

    class NetworkMapAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<NetworkMap> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position].description ?: items[position].id
        }
    }

    /** The tariff list's value: the tariff and its filter (none for a location). */
    class TariffState {
        val liveData = MutableLiveData<Pair2<TariffList, TariffFilterInfo?>>()
    }

    /** Start (100), destination (200) and via (300) buttons: the trip search with the location there. */
    inner class ItemClickListener(private val role: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            val location = location ?: return
            val params = RequestParams2(ConnectionRequestStorage.request)
            when (role) {
                100 -> params.start = location
                200 -> params.target = location
                else -> params.setVia(0, location)
            }
            RequestLauncher.applyRequestOptions(navigator, params, RequestLauncher.REQUEST_OPTIONS_ONLY_LOCATIONS)
        }
    }
}
