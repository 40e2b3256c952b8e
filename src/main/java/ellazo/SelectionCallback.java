/*
 * Single-argument callback whose action depends on kind. For 0, the fragment is a
 * StationTableFragment and the argument is RequestParams, which are passed to its station source.
 * For any other value, the fragment is a LocationVerifyFragment and the argument is a Location:
 * the navigator's route is trimmed, the location is sent as the result with false, and a
 * nearby-station selection event is tracked. Both branches return Unit.
 */
package ellazo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import de.talnolor.data.Location;
import de.talnolor.tracking.Webbug;

public final class SelectionCallback implements Function1 {
    public final int kind;
    public final BaseFragment fragment;

    public SelectionCallback(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0:
                // The kind must match the fragment type given at construction, or this cast throws
                // ClassCastException.
                StationTableFragment stationTableFragment = (StationTableFragment) baseFragment;
                RequestParams request = (RequestParams) obj;
                stationTableFragment.getStationSource().setRequestVO(request);
                return Unit.INSTANCE;
            default:
                LocationVerifyFragment locationVerifyFragment = (LocationVerifyFragment) baseFragment;
                Location location = (Location) obj;
                int i2 = LocationVerifyFragment.DEFAULT_VALUE;
                TalnolorUtilsKt.getNavigator(locationVerifyFragment).trimRoute();
                locationVerifyFragment.sendResult(location, false);
                Webbug.trackEvent("nearby-station-selected");
                return Unit.INSTANCE;
        }
    }
}
