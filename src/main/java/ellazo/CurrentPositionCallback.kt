package ellazo

import de.talnolor.data.Location
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment

/**
 * The taxi screen's current position fix ([kind] 0, the only one the screen uses): it becomes
 * the request's start and is shown in the start field (see [StartLocationUpdater]).
 */
class CurrentPositionCallback(val kind: Int, private val fragment: TaxiBookingFragment) : LocationListener {
    override fun onLocationSelected(selectionRequestId: Int, selectionId: Location?) {
        selectionId ?: return
        fragment.viewModel.conReqParams.modify(StartLocationUpdater(selectionId, fragment))
    }
}
