package ellazo;

import de.talnolor.data.GeoPoint;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationService;
import de.talnolor.ui.history.view.LocationHistoryItemView;
import de.talnolor.ui.view.LocationView;

/**
 * Callback that passes the last known position of the device to the view model and refreshes the location view of
 * the LocationHistoryItemView.
 */
public final class LastPositionCallback implements LocationService.LastLocationCallback {

    public final LocationHistoryItemView view;
    public final LocationViewModel presenter;

    public LastPositionCallback(LocationHistoryItemView view, LocationViewModel presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public final void set(GeoPositioning positioning) {
        LocationHistoryItemView view = this.view;
        // A null positioning clears the presenter's current position instead of keeping the
        // previous one.
        GeoPoint point = positioning != null ? positioning.getPoint() : null;
        // The position is stored before the display is refreshed.
        this.presenter.setGeoPoint(point);
        LocationView locationView = view.locationView;
        // Without a location view, only the presenter is updated.
        if (locationView != null) {
            locationView.updateLocationDisplay();
        }
    }
}
