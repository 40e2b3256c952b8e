package ellazo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.talnolor.data.TariffEntry
import de.talnolor.tariff.TariffData

abstract class TariffViewModel(internal val tariffLoader: TariffLoader) : ViewModel() {

    val tariffLiveData: LiveData<TariffData> = tariffLoader.tariff()
    val isReturnTrip = MutableLiveData(false)
    /**
     * Reads isReturnTrip only when enabled changes; toggling isReturnTrip alone does not recompute
     * this.
     */
    val forwardEnabled = tariffLoader.enabled.mapLiveData { enabled -> !isReturnTrip.value!! && enabled }
    /**
     * Mirror of forwardEnabled with the same limitation.
     */
    val backwardEnabled = tariffLoader.enabled.mapLiveData { enabled -> isReturnTrip.value!! && enabled }
    val returnTripState = MutableLiveData(false)
    val errorMessage = tariffLoader.errorMessage
    val hasTariffItems = tariffLoader.tariffList().mapLiveData { list -> !list.isNullOrEmpty() }
    val tariffList: LiveData<List<TariffEntry>> = tariffLoader.tariffList()
    val hasSelectedTariff = tariffLoader.selectedTariff.mapLiveData { t -> t != null }
    /**
     * True when there are no entries or exactly one top-level entry; a null list counts as false.
     */
    val hasNoTariffs = tariffList.mapLiveData { list -> list != null && (list.isEmpty() || (list.count { entry -> entry.parent == null } == 1)) }
    /**
     * Null from hasNoTariffs also yields true here, since only false is compared.
     */
    val isNotAvailable = hasNoTariffs.mapLiveData { noTariffs -> noTariffs == false }

}
