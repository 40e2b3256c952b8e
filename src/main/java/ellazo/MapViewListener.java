/*
 * Holds the map view and listener for a map touch callback, plus an active flag that starts true
 * and a pending flag that starts false.
 */
package ellazo;

import de.talnolor.haconmap.view.MapView;

public final class MapViewListener implements MapTouchHandler.Callback {
    public boolean active = true;
    public final MapListener listener;
    public final MapView mapView;
    public boolean pending;

    public MapViewListener(MapView mapView, MapListener listener) {
        this.mapView = mapView;
        this.listener = listener;
    }
}
