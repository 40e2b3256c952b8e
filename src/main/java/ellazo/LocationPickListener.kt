/*
 * A non-null pick opens a tier BookingMapFragment carrying the owner's pendingAction; the location
 * and index themselves are not passed on. The owner's loading flag is cleared in every case.
 */
package ellazo

import de.talnolor.data.Location

class LocationPickListener(private val owner: TierBookingDetailsFragment) : LocationSelectionCallback {
    override fun onLocationSelected(index: Int, location: Location?) {
        if (location != null) {
            owner.navigator.navigateTo(
                BookingMapFragment.newInstance(
                    finishTripMode = owner.pendingAction,
                    provider = "tier",
                    start = null
                ),
                7
            )
        }

        owner.viewModel.isLoading.value = false
    }
}
