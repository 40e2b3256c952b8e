/*
 * Resets the fragment's view model only while bookingView is non-null.
 */
package ellazo

class ReleaseRunnable(val fragment: TaxiBookingDetailsFragment) : Runnable {

    override fun run() {
        if (fragment.bookingView != null) fragment.viewModel.reset()
    }

}
