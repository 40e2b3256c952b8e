/*
 * Keeps one map marker for a location and picks its anchor and icon from a current set of location
 * params plus an optional list of stacked params. The constructor takes the position, title and
 * z-index from the first params. removeParams drops an entry, promotes the head of the stack when
 * the current params are the ones removed, and refreshes the icon only while the marker is
 * attached. setSelected stores the flag before calling updateIcon, which reads it to choose
 * between a selected bitmap and the plain icon.
 */
package ellazo;

import android.content.Context;
import android.graphics.Bitmap;

import de.talnolor.data.Location;
import de.talnolor.googlemap.component.GoogleMapComponent;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.NearbyJourneyParams;
import de.talnolor.maps.marker.LiveMapMarkerInfoBelowDrawer;
import de.talnolor.maps.utils.MapCoreUtilsKt;

import java.util.LinkedList;
import java.util.List;

public final class GoogleMapLocationMarker extends GoogleMapMarker {
    public LocationParams params;
    /**
     * Further params that share this marker; it stays null until filled elsewhere, and both
     * readers here check for null first.
     */
    public LinkedList stackedParams;

    public GoogleMapLocationMarker(LocationParams locationParams, GoogleMapComponent googleMapComponent) {
        super(null, googleMapComponent, locationParams.getLocation().requireGeoPoint(), locationParams.getTitle());
        this.params = locationParams;
        setZIndex(locationParams.getZIndex());
    }

    public final synchronized void removeParams(Context context, LocationParams locationParams) {
        LinkedList linkedList = this.stackedParams;
        if (linkedList != null) {
            linkedList.remove(locationParams);
            // The first stacked entry takes over only when the removed entry was the current
            // params and another entry remains; with an empty stack the old params stay current.
            if (locationParams == this.params && !this.stackedParams.isEmpty()) {
                this.params = (LocationParams) this.stackedParams.remove(0);
            }
        }
        if (this.attachCount > 0) {
            updateIcon(context);
        }
    }

    public final void updateIcon(Context context) {
        Bitmap createSelectedBitmap;
        LocationParams locationParams = this.params;
        List<LocationParams> list = this.stackedParams;
        // the stacked params with the highest icon priority determine the icon
        if (list != null) {
            for (LocationParams locationParams2 : list) {
                // Ties go to the later entry: with params at priority 2 and stacked A and B both
                // at 3, B wins.
                if (locationParams2.getIconPriority() >= locationParams.getIconPriority()) {
                    locationParams = locationParams2;
                }
            }
        }
        setAnchor(locationParams.getAnchor().x, locationParams.getAnchor().y);
        if (this.selected) {
            createSelectedBitmap = MapCoreUtilsKt.createSelectedBitmap(context, locationParams);
            // If no selected bitmap can be made, the icon is left as it was.
            if (createSelectedBitmap == null) {
                return;
            }
        } else if (locationParams.getBitmap() != null) {
            createSelectedBitmap = locationParams.getBitmap();
        } else if (locationParams.getResource() != 0) {
            setIcon(locationParams.getResource());
            return;
        } else {
            return;
        }
        setIcon(createSelectedBitmap);
    }

    @Override
    public final void setSelected(boolean z, Context context) {
        this.selected = z;
        if (z) {
            updateIcon(context);
            // The z-index is raised from the current value, so params at 10 put the selected
            // marker at 497; deselecting resets it to the params value, 10.
            setZIndex(getZIndex() + 487.0f);
            return;
        }
        updateIcon(context);
        setZIndex(this.params.getZIndex());
    }

    @Override
    public final void remove() {
        GoogleMapComponent googleMapComponent = this.mapComponent;
        Location location = this.params.getLocation();
        // The marker is removed through the map component by the location of whichever params are
        // current now, not necessarily the ones it was built with.
        googleMapComponent.removeMarker(location);
    }

    @Override
    public final NearbyJourneyParams getJourneyParams() {
        return null;
    }

    @Override
    public final LiveMapMarkerInfoBelowDrawer getInfoBelowDrawer() {
        return null;
    }

    @Override
    public final void setInfoBelowDrawer(LiveMapMarkerInfoBelowDrawer liveMapMarkerInfoBelowDrawer) {
    }

    @Override
    public final LocationParams getLocationParams() {
        return this.params;
    }

    @Override
    public final void setAdditionalInfosBelowVisible(int i, Context context) {
    }
}
