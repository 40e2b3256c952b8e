package ellazo;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

/**
 * Holds the fragment passed in so callbacks can reach it.
 */
public final class StationTableOptionsAdapter implements StationTableOverviewOptions.Callback {

    public final StationTableFragment2 options;

    public StationTableOptionsAdapter(StationTableFragment2 options) {
        this.options = options;
    }
}
