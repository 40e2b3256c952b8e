package ellazo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.data.TariffData
import de.talnolor.data.TariffVariant

/**
 * The tariff list's loader of a tariff that is already at hand (a connection's): the list's
 * variants are the tariff's, and loading shows the tariff's filters. The list's reload (update)
 * loads again through startLoadingData, which a loader may precede with a refresh.
 */
abstract class TariffLoader(
    context: Context,
    talnolorViewNavigation: FragmentStackController,
    tariffData: TariffData?,
) : TariffFilterViewModel(context) {

    override val tariffSections: LiveData<List<TariffVariant>> = MutableLiveData(tariffData?.variants ?: emptyList())

    open fun startLoadingData() {
        super.update()
    }

    override fun update() {
        startLoadingData()
    }
}
