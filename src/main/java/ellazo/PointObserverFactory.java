/*
 * Observer that refreshes a LocationView each time a new GeoPoint is delivered; the point is cast
 * but not passed to the view.
 */
package ellazo;

import androidx.lifecycle.Observer;
import de.talnolor.data.GeoPoint;
import de.talnolor.ui.view.LocationView;

public final class PointObserverFactory implements Observer {
    public final LocationView locationView;

    public PointObserverFactory(LocationView locationView) {
        this.locationView = locationView;
    }

    @Override
    public final void onChanged(Object value) {
        GeoPoint geoPoint = (GeoPoint) value;
        this.locationView.updateLocationDisplay();
    }
}
