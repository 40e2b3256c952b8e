package ellazo

import android.view.View
import androidx.lifecycle.Observer

/** The booking map button shows while the running booking has a start or end place. */
class UsageDetailsObserver(private val mapButton: View?, private val fragment: BookingDetailsFragment) :
    Observer<BookingDetailsViewModel.ProviderInfo> {
    override fun onChanged(value: BookingDetailsViewModel.ProviderInfo) {
        mapButton?.visibility = if (value.primaryPoint != null || value.secondaryPoint != null) View.VISIBLE else View.GONE
    }
}
