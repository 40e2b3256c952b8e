/*
 * Observer that, on each new tariff list, replaces the adapter of the connection details screen's
 * tariff RecyclerView and refreshes its quick-action buttons. It takes the screen's activity and
 * navigator, builds an external link listener, and reads the list grouping mode from config,
 * falling back to ungrouped.
 */
package ellazo;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.app.MainConfig;
import de.talnolor.tariff.ExternalLinkClickListener;
import de.talnolor.tariff.TariffListAdapter;
import de.talnolor.tariff.TariffList;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class TariffListObserver implements Observer {
    public final ConnectionDetailsScreen screen;
    public final RecyclerView recyclerView;

    public TariffListObserver(ConnectionDetailsScreen connectionDetailsScreen, RecyclerView recyclerView) {
        this.screen = connectionDetailsScreen;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChanged(Object value) {
        // The observed value must be a TariffList, or the cast fails.
        TariffList tariffScreenState = (TariffList) value;
        ConnectionDetailsScreen connectionDetailsScreen = this.screen;
        FragmentActivity activity = connectionDetailsScreen.requireActivity();
        FragmentActivity activity2 = connectionDetailsScreen.requireActivity();
        FragmentStackController navigator = TalnolorUtilsKt.getNavigator(connectionDetailsScreen);
        ExternalLinkClickListener externalLinkClickListener = new ExternalLinkClickListener(activity2, navigator);
        MainConfig mainConfig = MainConfig.instance;
        // A new adapter is set on every change, so the whole list is rebuilt from the new state.
        this.recyclerView.setAdapter(new TariffListAdapter(activity, tariffScreenState, false, null, externalLinkClickListener, mainConfig.getTariffListMode("DETAILS_TARIFF_LIST_MODE", MainConfig.TariffListMode.UNGROUPED)));
        // Quick-action buttons are refreshed with the screen's stored config after each change.
        connectionDetailsScreen.quickactions.updateButtons(connectionDetailsScreen.quickactionConfig);
    }
}
