/*
 * Puts one endpoint of a taxi booking on the booking screen's map and zooms to it. Without a
 * target, the start is added styled as START; with a target but no start, the target is added
 * styled as DESTINATION. When both are set, neither is set, or the screen has no map view model,
 * nothing is added and no zoom happens.
 */
package ellazo

import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.data.MapData
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment

internal class TaxiBookingTargetWorker(
    private val bookingForm: RequestParams2,
    private val bookingScreen: TaxiBookingFragment
) {
    suspend fun run() {
        val location: MapData? = if (bookingForm.target == null) {
            val start = bookingForm.start
            val mapViewModel = bookingScreen.mapViewModel
            if (start != null && mapViewModel != null) {
                mapViewModel.addToMapAsync(start, MapDataStyling(highlighted = false, locationParamsType = LocationParamsType.START)).await()
            } else {
                null
            }
        } else {
            val target = bookingForm.target
            val mapViewModel = bookingScreen.mapViewModel
            if (bookingForm.start == null && target != null && mapViewModel != null) {
                mapViewModel.addToMapAsync(target, MapDataStyling(highlighted = false, locationParamsType = LocationParamsType.DESTINATION)).await()
            } else {
                null
            }
        }
        location?.let {
            bookingScreen.mapViewModel?.zoom(it, false)
        }
    }
}
