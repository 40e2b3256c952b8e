/*
 * Exposes the loader's tariff data and derives from it the flags that drive the tariff screen's
 * buttons and empty states.
 */
package ellazo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.talnolor.data.TariffVariant
import de.talnolor.tariff.TariffList

abstract class TariffViewModel(internal val tariffLoader: TariffFilterViewModel) : ViewModel() {

    val tariffLiveData: LiveData<TariffList> = tariffLoader.tariff
    val isReturnTrip = MutableLiveData(false)
    /**
     * isReturnTrip is read inside the mapping rather than used as a source, and the !! throws if
     * its value is ever null.
     */
    val forwardEnabled = tariffLoader.isLoading.mapLiveData { enabled -> !isReturnTrip.value!! && enabled }
    val backwardEnabled = tariffLoader.isLoading.mapLiveData { enabled -> isReturnTrip.value!! && enabled }
    val returnTripState = MutableLiveData(false)
    val errorMessage = tariffLoader.errorText
    val hasTariffItems = tariffLoader.tariffSections.mapLiveData { list -> !list.isNullOrEmpty() }
    val tariffList: LiveData<List<TariffVariant>> = tariffLoader.tariffSections
    val hasSelectedTariff = tariffLoader.tariff.mapLiveData { t -> t != null }
    /**
     * True for an empty list, or for a list with exactly one entry lacking a tariffContext. Three
     * entries with one null context give true, two null contexts give false, and a null list gives
     * false.
     */
    val hasNoTariffs = tariffList.mapLiveData { list -> list != null && (list.isEmpty() || (list.count { entry -> entry.tariffContext == null } == 1)) }
    /**
     * True only when hasNoTariffs is exactly false, so a null value gives false.
     */
    val isNotAvailable = hasNoTariffs.mapLiveData { noTariffs -> noTariffs == false }

}
