/*
 * Observes provider info and, on each change, replaces the button's click listener with a new
 * listener from the owner fragment that is bound to that latest value.
 */
package ellazo

import androidx.lifecycle.Observer
import android.view.View

class ButtonClickBinder(
        private val button: View,
        private val owner: BookingDetailsFragment
) : Observer<BookingViewModel.ProviderInfo> {
    override fun onChanged(mapParams: BookingViewModel.ProviderInfo) {
        button.setOnClickListener(owner.ProviderClickListener(mapParams))
    }
}
