package ellazo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.data.TariffData
import de.talnolor.tariff.TariffList

/**
 * The tariff list's loader of a location's tariff (the tariff list opened for a location): the tariff as
 * TariffFactory groups it, with no connection.
 */
class LocationTariffLoader(
    context: Context,
    talnolorViewNavigation: FragmentStackController,
    tariffData: TariffData,
) : TariffLoader(context, talnolorViewNavigation, tariffData) {

    override val tariff: LiveData<TariffList> = MutableLiveData(
        TariffFactory.buildTariffGroup(context, tariffData, false, null)
    )
}
