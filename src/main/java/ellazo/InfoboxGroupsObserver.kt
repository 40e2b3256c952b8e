package ellazo

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.tariff.TariffInfoBoxGroupDef
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/**
 * The connection details' tariff info box groups (the tariff view model's `tariffList`): the list
 * shows them, with the tariff's messages, in a [TariffOverviewAdapter] whose boxes open for the
 * screen's connection and request.
 */
class InfoboxGroupsObserver(private val screen: ConnectionDetailsScreen, private val list: RecyclerView) :
    Observer<List<TariffInfoBoxGroupDef?>?> {
    override fun onChanged(value: List<TariffInfoBoxGroupDef?>?) {
        val activity = screen.activity ?: return
        val args = NavigationArgs(activity, TalnolorNavigationProvider.getNavigator(screen), screen.currentConnection, screen.requestParams)
        val adapter = TariffOverviewAdapter(activity, args)
        val messages = screen.connectionViewModel?.selectedTariff?.value?.messages.orEmpty().filterNotNull()
        adapter.buildItems(value.orEmpty().filterNotNull(), messages)
        list.adapter = adapter
    }
}
