package ellazo

import androidx.lifecycle.LiveData
import de.talnolor.tariff.TariffInfoBox

/*
 * The tariff list's view models for its sources: the tariffs of a connection, of a location and of a
 * tariff search. Each shows what its loader loads (TariffViewModel).
 */

class ConnectionTariffViewModel(tariffLoader: TariffFilterViewModel) : TariffViewModel(tariffLoader)

class LocationTariffViewModel(tariffLoader: TariffFilterViewModel) : TariffViewModel(tariffLoader)

class SearchTariffViewModel(tariffLoader: TariffFilterViewModel) : TariffViewModel(tariffLoader)

/** The tariff list's view model of a tariff info box; selectedInfoBox is the box that the header shows. */
class InfoBoxTariffViewModel(
    tariffLoader: TariffFilterViewModel,
    val selectedInfoBox: LiveData<TariffInfoBox>,
) : TariffViewModel(tariffLoader)
