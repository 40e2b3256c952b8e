/*
 * Shows a nearby journey on the map with up to three Google Map markers: the base marker from the
 * superclass, a separate arrow marker, and an optional info marker drawn by a
 * LiveMapMarkerInfoBelowDrawer. The base marker takes a rotation derived from the map bearing,
 * while the arrow carries the rotation passed to setRotation. Both extra markers follow the base
 * marker's visibility and z-index, and setPosition moves them unless busy is set. addToMap creates
 * the arrow; until then rotation and z-index are only stored. markInvalid removes both extra
 * markers so later calls can recreate them.
 */
package ellazo;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.MatchingJourney;
import de.talnolor.googlemap.component.GoogleMapComponent;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.NearbyJourneyParams;
import de.talnolor.maps.marker.LiveMapMarkerInfoBelowDrawer;
import de.talnolor.maps.utils.MapCoreUtilsKt;

public final class NearbyJourneyMarker extends GoogleMapMarker {
    /**
     * This is the z-index used while selected; setZIndex always sets it to the base value plus
     * 487.
     */
    public float selectedZIndex;
    /**
     * Map bearing captured at the last rotation change. It is used to skip redundant rotation
     * updates and to rotate the info marker.
     */
    public float bearing;
    public LiveMapMarkerInfoBelowDrawer infoBelowDrawer;
    /**
     * Stays null until setPosition has a drawer, a map and a bitmap, and is removed again when the
     * drawer is gone or empty.
     */
    public Marker infoMarker;
    public float baseZIndex;
    /**
     * While true, setPosition updates the base position but leaves the arrow and info markers
     * where they are.
     */
    public volatile Boolean busy = Boolean.FALSE;
    /**
     * Arrow marker created by addToMap; it is null before that and after markInvalid.
     */
    public Marker marker = null;
    public final NearbyJourneyParams params;
    public Bitmap arrowBitmap;
    public BitmapDescriptor arrowIcon;
    /**
     * Rotation last given to setRotation for the arrow. While it is null, addToMap falls back to
     * getRotation.
     */
    private Float arrowRotation;

    /**
     * The base marker starts at the journey's current position, titled with the product name.
     * setZIndex at the end stores both the base and the selected z-index.
     */
    public NearbyJourneyMarker(NearbyJourneyParams nearbyJourneyParams, Bitmap bitmap, Bitmap bitmap2, GoogleMapComponent googleMapComponent) {
        super(BitmapDescriptorFactory.fromBitmap(bitmap), googleMapComponent, nearbyJourneyParams.getJourney().getCurrentPos(System.currentTimeMillis(), null, true), nearbyJourneyParams.getJourney().getJourney().getProduct().getName());
        this.params = nearbyJourneyParams;
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(bitmap2);
        this.arrowBitmap = bitmapCreateBitmap;
        this.arrowIcon = BitmapDescriptorFactory.fromBitmap(bitmapCreateBitmap);
        setZIndex(nearbyJourneyParams.getZIndex());
    }

    @Override
    public final void addToMap(GoogleMap googleMapProxy) {
        super.addToMap(googleMapProxy);
        // The superclass marker is reset to rotation 0 here, and setRotation later gives it the
        // bearing-based angle.
        Marker markerWrapper = this.baseMarker;
        if (markerWrapper != null) {
            markerWrapper.setRotation(0.0f);
        }
        // The arrow is created only while none exists, so a repeated addToMap keeps the current
        // arrow.
        if (this.marker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.alpha(getAlpha());
            markerOptions.anchor(this.anchorU, this.anchorV);
            markerOptions.draggable(isDraggable());
            markerOptions.flat(isFlat());
            markerOptions.icon(this.arrowIcon);
            markerOptions.infoWindowAnchor(0.5f, 0.0f);
            markerOptions.position(new LatLng(this.position.getLatitude(), this.position.getLongitude()));
            markerOptions.rotation(this.arrowRotation != null ? this.arrowRotation : getRotation());
            markerOptions.title(getTitle());
            // The arrow is offset slightly below the base z-index so it draws under the base
            // marker; applyZIndex keeps the same offset.
            markerOptions.zIndex(getZIndex() - 0.000390625f);
            markerOptions.visible(isVisible());
            this.marker = googleMapProxy.addMarker(markerOptions);
        }
    }

    /**
     * Sets the base z-index and carries it to the other markers, keeping the arrow just below the
     * base and the info marker level with it.
     */
    public final void applyZIndex(float f) {
        super.setZIndex(f);
        Marker markerWrapper = this.marker;
        if (markerWrapper != null) {
            markerWrapper.setZIndex(getZIndex() - 0.000390625f);
        }
        Marker markerWrapper2 = this.infoMarker;
        if (markerWrapper2 != null) {
            markerWrapper2.setZIndex(getZIndex());
        }
    }

    @Override
    public final LiveMapMarkerInfoBelowDrawer getInfoBelowDrawer() {
        return this.infoBelowDrawer;
    }

    @Override
    public final NearbyJourneyParams getJourneyParams() {
        return this.params;
    }

    @Override
    public final LocationParams getLocationParams() {
        return null;
    }

    /**
     * Reports the arrow's live rotation once the arrow exists, and otherwise the superclass's
     * stored rotation.
     */
    @Override
    public final float getRotation() {
        Marker markerWrapper = this.marker;
        if (markerWrapper == null) {
            return this.rotation;
        }
        return markerWrapper.getRotation();
    }

    /**
     * Both extra markers are removed from the map and set to null, so addToMap and setPosition
     * build fresh ones.
     */
    @Override
    public final void markInvalid() {
        super.markInvalid();
        Marker markerWrapper = this.marker;
        if (markerWrapper != null) {
            markerWrapper.remove();
        }
        this.marker = null;
        Marker markerWrapper2 = this.infoMarker;
        if (markerWrapper2 != null) {
            markerWrapper2.remove();
        }
        this.infoMarker = null;
    }

    /**
     * Removal goes through the map component, keyed by the journey, instead of removing markers
     * here.
     */
    @Override
    public final void remove() {
        MatchingJourney journey = this.params.getJourney();
        this.mapComponent.removeMarker(journey);
    }

    @Override
    public final void setAdditionalInfosBelowVisible(int i, Context context) {
        this.infoBelowDrawer = LiveMapMarkerInfoBelowDrawer.getInstance(this, i, context, this.infoBelowDrawer);
    }

    /**
     * The new icon is applied as it is, even while the marker is selected. setSelected builds the
     * highlighted icon from arrowBitmap only when the selection changes.
     */
    @Override
    public final void setArrow(Bitmap bitmap) {
        this.arrowBitmap = bitmap;
        BitmapDescriptor bitmapDescriptorFromBitmap = BitmapDescriptorFactory.fromBitmap(bitmap);
        this.arrowIcon = bitmapDescriptorFromBitmap;
        Marker markerWrapper = this.marker;
        if (markerWrapper != null) {
            markerWrapper.setIcon(bitmapDescriptorFromBitmap);
        }
    }

    @Override
    public final void setInfoBelowDrawer(LiveMapMarkerInfoBelowDrawer liveMapMarkerInfoBelowDrawer) {
        this.infoBelowDrawer = liveMapMarkerInfoBelowDrawer;
    }

    @Override
    public final void setPosition(GeoPoint geoPoint) {
        LiveMapMarkerInfoBelowDrawer liveMapMarkerInfoBelowDrawer = this.infoBelowDrawer;
        // Nothing happens when the point is unchanged and the drawer reports no change, so
        // repeated identical updates do no map work.
        if (geoPoint.equals(getPosition()) && (liveMapMarkerInfoBelowDrawer == null || !liveMapMarkerInfoBelowDrawer.hasInfoChanged())) {
            return;
        }
        super.setPosition(geoPoint);
        // When busy is set, the base position has already been updated, but the arrow and info
        // markers keep their old place.
        synchronized (this.busy) {
            if (this.busy) {
                return;
            }
        }
        Marker markerWrapper = this.marker;
        if (markerWrapper != null) {
            markerWrapper.setPosition(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()));
        }
        if (liveMapMarkerInfoBelowDrawer != null) {
            // The anchor depends on the arrow's angle relative to the map plus 45. For example,
            // rotation 90 with bearing 30 passes 105.
            float anchorYBelowMarker = liveMapMarkerInfoBelowDrawer.getAnchorYBelowMarker(getRotation() - this.mapComponent.getBearing() + 45.0f);
            // The info marker is created only when a map exists and the drawer returns a bitmap;
            // otherwise creation is tried again on a later call.
            if (this.infoMarker == null) {
                GoogleMap googleMap = this.mapComponent.getGoogleMap();
                Bitmap bitmapGenerateBitmap = liveMapMarkerInfoBelowDrawer.generateBitmap(true);
                if (bitmapGenerateBitmap != null && googleMap != null) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.alpha(getAlpha());
                    markerOptions.anchor(0.5f, anchorYBelowMarker);
                    markerOptions.draggable(isDraggable());
                    markerOptions.flat(isFlat());
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmapGenerateBitmap));
                    markerOptions.infoWindowAnchor(0.5f, 0.0f);
                    markerOptions.position(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()));
                    markerOptions.rotation(-(360.0f - this.bearing) % 360.0f);
                    markerOptions.title(getTitle());
                    markerOptions.zIndex(getZIndex());
                    markerOptions.visible(isVisible());
                    this.infoMarker = googleMap.addMarker(markerOptions);
                }
            } else {
                this.infoMarker.setPosition(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()));
                this.infoMarker.setAnchor(0.5f, anchorYBelowMarker);
                // Refreshing passes false to generateBitmap, while creation passes true. A null
                // bitmap keeps the previous icon.
                Bitmap bitmapGenerateBitmap2 = liveMapMarkerInfoBelowDrawer.generateBitmap(false);
                if (bitmapGenerateBitmap2 != null) {
                    this.infoMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmapGenerateBitmap2));
                }
            }
        }
        // An info marker whose drawer is missing or empty is removed, so no stale info stays on
        // the map.
        if (this.infoMarker != null && (liveMapMarkerInfoBelowDrawer == null || liveMapMarkerInfoBelowDrawer.isEmpty())) {
            this.infoMarker.remove();
            this.infoMarker = null;
        }
    }

    @Override
    public final void setRotation(float f) {
        Marker markerWrapper = this.marker;
        GoogleMapComponent googleMapComponent = this.mapComponent;
        // The update is skipped only when the arrow exists, already has this rotation, and the map
        // bearing is unchanged since the last call.
        if (markerWrapper != null) {
            float fE = markerWrapper.getRotation();
            if (f == fE && this.bearing == googleMapComponent.getBearing()) {
                return;
            }
        }
        float bearing = googleMapComponent.getBearing();
        this.bearing = bearing;
        this.arrowRotation = f;
        // The base marker follows the map bearing: bearing 90 gives -(270) % 360 = -270, the same
        // angle as 90, and bearing 0 gives 0.
        super.setRotation(-(360.0f - bearing) % 360.0f);
        if (this.marker != null) {
            this.marker.setRotation(f);
        }
        if (this.infoMarker != null) {
            this.infoMarker.setRotation(-(360.0f - this.bearing) % 360.0f);
        }
    }

    @Override
    public final void setSelected(boolean z, Context context) {
        // Selection needs an existing arrow, so before addToMap a request to select is handled as
        // a deselect.
        boolean z2 = z && this.marker != null;
        if (this.selected == z2) {
            return;
        }
        if (!z2) {
            Marker markerWrapper = this.marker;
            if (markerWrapper != null) {
                markerWrapper.setIcon(this.arrowIcon);
            }
        } else {
            // The highlighted icon is rebuilt from the current arrowBitmap each time the marker
            // becomes selected.
            BitmapDescriptor bitmapDescriptorFromBitmap = BitmapDescriptorFactory.fromBitmap(MapCoreUtilsKt.createSelectedLivemapBitmap(context, this.arrowBitmap));
            Marker markerWrapper2 = this.marker;
            if (markerWrapper2 != null) {
                markerWrapper2.setIcon(bitmapDescriptorFromBitmap);
            }
        }
        Marker markerWrapper3 = this.marker;
        if (markerWrapper3 != null) {
            markerWrapper3.setAnchor(this.anchorU, this.anchorV);
        }
        this.selected = z2;
        // Selected markers move up by 487 through selectedZIndex; for example, base 10 becomes 497
        // while selected.
        applyZIndex(z2 ? this.selectedZIndex : this.baseZIndex);
    }

    @Override
    public final void setVisible(boolean z) {
        // Unchanged visibility is ignored, so the extra markers are only touched when visibility
        // actually flips.
        if (z == isVisible()) {
            return;
        }
        super.setVisible(z);
        if (this.marker != null) {
            this.marker.setVisible(z);
        }
        if (this.infoMarker != null) {
            this.infoMarker.setVisible(z);
        }
    }

    @Override
    public final void setZIndex(float f) {
        // The base and selected values are stored even when the z-index is unchanged, so a later
        // setSelected uses the current pair.
        this.baseZIndex = f;
        this.selectedZIndex = f + 487.0f;
        if (f == getZIndex()) {
            return;
        }
        applyZIndex(f);
    }
}
