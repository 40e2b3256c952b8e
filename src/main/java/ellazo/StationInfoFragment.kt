package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.Location
import de.talnolor.ui.view.LocationProductsView
import de.talnolor.utils.setVisible

/**
 * The station board's info tab (`StationTableFragment2`'s and `LocationScreen`'s `INFO` tab, on the screen's
 * arguments): the board's location from the screen's view model and, for a station (type 1) while
 * `LOCATIONINFO_SHOW_PROCUCTS` is set, the lines that serve it.
 */
class StationInfoFragment : BaseFragment() {

    var location: Location? = null

    lateinit var contentView: View

    lateinit var productsContainer: LocationProductsView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contentView = inflater.inflate(R.layout.haf_screen_station_info, container, false)
        productsContainer = contentView.findViewById(R.id.location_info_products)
        StationTableViewModel2.Factory.create2(requireActivity(), this).mergedBoards.observe(viewLifecycleOwner) { item ->
            val shown = item.location
            location = shown
            productsContainer.setLocation(shown)
            productsContainer.setVisible(shown.type == 1 && MainConfig.instance.getBoolean("LOCATIONINFO_SHOW_PROCUCTS", true))
        }
        return contentView
    }
}
