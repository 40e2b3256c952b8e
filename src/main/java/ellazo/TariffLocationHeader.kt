/*
 * Fills a tariff header stub with a location layout and binds a view model for the given location
 * to its LocationView. After binding, it requests the last known position and passes the view
 * model and view to the callback that receives it. If the layout has no location_head view,
 * nothing is bound or requested.
 */
package ellazo

import android.content.Context
import android.view.ViewStub
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.SimpleCurrentPositionResolver

class TariffLocationHeader(val context: Context, val location: Location) : TariffHeaderAdapter() {
  override fun inflateHeader(headerStub: ViewStub) {
    headerStub.setLayoutResource(R.layout.haf_tariff_header_location)
    val view = headerStub.inflate()
    val locationViewFromNavigation = view.findViewById<LocationView>(R.id.location_head)
    locationViewFromNavigation?.apply {
      val viewModel = LocationViewModel(this@TariffLocationHeader.context, this@TariffLocationHeader.location)
      setViewModel(viewModel)
      val currentPositionResolver = SimpleCurrentPositionResolver(this@TariffLocationHeader.context)
      currentPositionResolver.getLastPosition(ViewModelLocationCallback(viewModel, locationViewFromNavigation))
    }
  }
}
