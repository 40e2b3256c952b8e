/*
 * Serves as the station table options callback, holding only the overview screen given at
 * construction.
 */
package ellazo;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

public final class StationTableOptionsAdapter implements StationTableOverviewOptions.Callback {

    public final StationTableOverviewScreen options;

    public StationTableOptionsAdapter(StationTableOverviewScreen options) {
        this.options = options;
    }
}
