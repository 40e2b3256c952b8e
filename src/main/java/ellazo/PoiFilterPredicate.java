/*
 * Marker click listener that casts its stored object to GoogleMapProxy and returns the result of
 * PoiFragment.moveCameraToMarker for that map and the clicked marker.
 */
package ellazo;

import com.siemens.sdk.flow.poi.presentation.PoiFragment;

public final class PoiFilterPredicate implements GoogleMapProxy.OnMarkerClickListener, EmptyMarker {
    public final Object map;

    public PoiFilterPredicate(Object obj) {
        // The field is typed Object; the GoogleMapProxy cast happens only when a marker is
        // clicked.
        this.map = obj;
    }

    @Override
    public final boolean onMarkerClick(MarkerWrapper markerWrapper) {
        return PoiFragment.moveCameraToMarker((GoogleMapProxy) this.map, markerWrapper);
    }
}
