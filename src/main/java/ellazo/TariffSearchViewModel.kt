package ellazo

import androidx.lifecycle.MutableLiveData
import de.talnolor.data.Location
import de.talnolor.data.Timestamp

/** The tariff search's input: start, target, date and the tariff context that a filter string names. */
class TariffSearchViewModel(var trafficContext: String?) {
    val startLocation = MutableLiveData<Location?>()
    val targetLocation = MutableLiveData<Location?>()
    val requestDate = MutableLiveData(Timestamp())
}
