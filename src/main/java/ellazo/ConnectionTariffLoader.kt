/*
 * Loads the tariff for one connection and seeds the tariff LiveData from the tariff the connection
 * already holds. When the refresh mode is TARIFF_SCREEN, startLoadingData first refreshes the
 * connection in the lifecycle scope. It then copies the new tariff into the connection,
 * republishes the tariff group and sections, and then runs the base loading. In any other mode it
 * goes straight to the base loading.
 */
package ellazo

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import de.talnolor.app.MainConfig
import de.talnolor.tariff.TariffList
import kotlinx.coroutines.launch

class ConnectionTariffLoader(
        private val lifecycleOwner: LifecycleOwner,
        context: Context,
        talnolorViewNavigation: FragmentStackController,
        private val connection: JsonConnection
) : TariffLoader(context, talnolorViewNavigation, connection.tariff) {
    private val tariffLiveData = MutableLiveData(
            TariffFactory.buildTariffGroup(context, connection.tariff, false, connection)
    )

    override val tariff: LiveData<TariffList>
        get() = tariffLiveData

    override fun startLoadingData() {
        if (MainConfig.instance.tariffRefreshMode != MainConfig.TariffRefreshMode.TARIFF_SCREEN) {
            super.startLoadingData()
        } else {
            lifecycleOwner.lifecycleScope.launch {
                isLoading.value = true
                val connectionDataSource = HciConnectionDataSource(context)
                // only refresh tariff - ignore connection
                val refreshResult = connectionDataSource.refreshConnection(connection, null, null)
                // If the refresh fails, the old tariff and sections stay as they are. The base
                // loading still runs after the refresh, whether it succeeded or not.
                refreshResult.getOrNull()?.let {
                    connection.tariff = it.tariff
                    tariffLiveData.value = TariffFactory.buildTariffGroup(context, connection.tariff, false, connection)
                    (tariffSections as MutableLiveData).value = connection.tariff?.variants ?: emptyList()
                }
                super.startLoadingData()
            }
        }
    }
}
