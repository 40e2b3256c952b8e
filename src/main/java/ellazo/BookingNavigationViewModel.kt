package ellazo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * What navigation hands a booking screen (its navArgs): the entitlement id of the booking to show,
 * or the booking's order when it is already known.
 */
class BookingNavigationViewModel : ViewModel() {
    val entitlement = MutableLiveData<String?>()

    var order: Order? = null
}
