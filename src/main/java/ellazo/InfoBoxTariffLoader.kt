/*
 * Feeds a tariff filter view model from an observable info box; tariff and tariffSections simply
 * return the two mapped live data fields.
 */
package ellazo

import android.content.Context

import androidx.lifecycle.LiveData

import de.talnolor.data.TariffVariant
import de.talnolor.tariff.TariffInfoBox
import de.talnolor.tariff.TariffList

class InfoBoxTariffLoader(context: Context, tariffInfoBox: ObservableValue<TariffInfoBox>) : TariffFilterViewModel(context) {
    @JvmField
    val itemsLiveData: MappedLiveData<List<TariffVariant>> = MappedLiveData()
    @JvmField
    val tariffInfoLiveData: MappedLiveData<TariffList> = MappedLiveData()

    override val tariffSections: LiveData<List<TariffVariant>>
        get() {
            return itemsLiveData
        }
    override val tariff: LiveData<TariffList>
        get() {
            return tariffInfoLiveData
        }

    init {
        tariffInfoLiveData.addSource(tariffInfoBox) { t ->
            tariffInfoLiveData.setValue(t.tariffInfoScreenState)
            // update runs only after setValue, so it already sees the newly set tariff list.
            update()
        }
    }
}
