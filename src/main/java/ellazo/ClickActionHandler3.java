/*
 * Handles a click in one of two ways, chosen by the action code given to the constructor. Code 0
 * treats the target as a station table screen and opens a station board options flow. Any other
 * code treats the target as a map view model and fires its click event.
 */
package ellazo;

import de.talnolor.app.MainConfig;
import android.view.View;

import de.talnolor.android.R;
import de.talnolor.map.viewmodel.LiveDataUtils;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.tracking.Webbug;

public final class ClickActionHandler3 implements View.OnClickListener {

    /**
     * Its runtime type must match the action: a StationTableFragment for 0, or a MapViewModel
     * otherwise. A mismatch throws ClassCastException on click.
     */
    public final Object target;
    public final int action;

    public ClickActionHandler3(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        if (action == 0) {
            StationTableFragment stateful = (StationTableFragment) target;
            Webbug.trackEvent("stationboard-options-pressed");
            // When the config flag is true, a stations-only location search opens. It uses the
            // request key "stationBoardDirection" and the code 700. Otherwise a station board
            // opens directly.
            boolean b = MainConfig.instance.getBoolean("ANAB_OPT_DIRECTION_ONLY", false);

            if (b) {
                ViaInputFragment f = new ViaInputFragment();
                ScreenOptions options = new ScreenOptions();
                options.setStationsOnly(true);
                options.hint = stateful.requireContext().getString(R.string.haf_hint_station);
                FragmentArgs.putLocationSearchArgs(f, options, "stationBoardDirection", 700);
                // Both branches navigate with the same value 7, through the navigator found for
                // the fragment.
                TalnolorNavigationProvider.getNavigator(stateful).navigateTo(f, 7);
            } else {
                StationBoardFragment f = StationBoardFragment.Factory.newInstance(stateful.bindingFactory, null, null);
                TalnolorNavigationProvider.getNavigator(stateful).navigateTo(f, 7);
            }
        } else {
            MapViewModel mapViewModel = (MapViewModel) target;
            LiveDataUtils.triggerEvent(mapViewModel.getClickEvent());
        }
    }

}
