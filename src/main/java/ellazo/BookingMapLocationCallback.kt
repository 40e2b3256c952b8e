/*
 * Receives the last known position for the booking map screen, sends it back as pick-up
 * coordinates through the fragment result manager, then closes the screen.
 */
package ellazo

import android.os.Bundle
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.utils.putJsonXParcelable

class BookingMapLocationCallback(private val owner: BookingMapFragment) :
    LocationService.LastLocationCallback {
    override fun set(positioning: GeoPositioning?) {
        // With a null position no result is dispatched, yet the screen is still closed below.
        positioning?.run {
            val pickUpCoordinates = GeoLocation(latitudeDouble, longitudeDouble)
            val result = Bundle().putJsonXParcelable("BookingMapScreen.result_coordinates", pickUpCoordinates, GeoLocation.serializer())
            FragmentResultManager
                .dispatchResult(result, "BookingMapScreen.fragment_result")
        }
        //close the screen, with or without a result
        owner.getNavigator().trimRoute()
    }

}
