package ellazo

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The tariff groups screen's state (TariffInfoboxFragment): the connection with its request, and
 * whether the connection's tariff is being loaded.
 */
class TariffInfoboxViewModel : ViewModel() {
    @JvmField
    val connectionData = MutableLiveData<Pair<Connection, RequestParams2?>>()

    @JvmField
    val loading = MutableLiveData(false)
}
