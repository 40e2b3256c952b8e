/*
 * Map-ready listener that keeps the GoogleMapComponent passed in at construction.
 */
package ellazo;

import de.talnolor.googlemap.component.GoogleMapComponent;

public final class GoogleMapListener implements GoogleMapProxy.OnMapReadyListener {

    public final GoogleMapComponent mapComponent;

    public GoogleMapListener(GoogleMapComponent mapComponent) {
        this.mapComponent = mapComponent;
    }

}
