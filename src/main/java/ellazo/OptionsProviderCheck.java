/*
 * Returns true when a request is given and its option description is non-empty. The description is
 * built from the host's context with setAlwaysShowProducts(false). A null request returns false.
 */
package ellazo;

import kotlin.jvm.functions.Function1;
import de.talnolor.utils.StationTableOptionDescriptionProvider;

public final class OptionsProviderCheck implements Function1 {
    public final StationTableOptionsHost owner;

    public OptionsProviderCheck(StationTableOptionsHost stationTableOptionsHost) {
        this.owner = stationTableOptionsHost;
    }

    @Override
    public final Object invoke(Object obj) {
        RequestParams request = (RequestParams) obj;
        boolean z = false;
        if (request != null) {
            StationTableOptionDescriptionProvider stationTableOptionDescriptionProvider = new StationTableOptionDescriptionProvider(this.owner.context, request);
            stationTableOptionDescriptionProvider.setAlwaysShowProducts(false);
            if (!stationTableOptionDescriptionProvider.getOptionsDescription().isEmpty()) {
                z = true;
            }
        }
        return z;
    }
}
