/*
 * Keeps every marker setting in its own fields and mirrors each change onto the Google marker only
 * while one exists. Until addToMap runs, setters just store values, and addToMap then builds the
 * marker from all of them at once. markInvalid drops the Google marker so that a later addToMap
 * rebuilds it from the stored fields. Subclasses supply removal, location params and the drawer
 * for the info below the marker.
 */
package ellazo;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import android.graphics.Bitmap;

import de.talnolor.data.GeoPoint;
import de.talnolor.googlemap.component.GoogleMapComponent;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.marker.LiveMapMarkerInfoBelowDrawer;
import de.talnolor.maps.marker.MapMarker;

/**
 * A marker of the Google map component (a location or a live journey): its icon, place and look, shown as the
 * map marker {@link #baseMarker} once it is added to the map. attachCount counts the component's addMarker calls
 * that share it; keepOnMap and persistent keep it on the map when it drops to zero.
 */
public abstract class GoogleMapMarker implements MapMarker {
    public final GoogleMapComponent mapComponent;
    public BitmapDescriptor icon;
    public GeoPoint position;
    public final String title;
    public float rotation;
    /**
     * The default anchor (0.5, 1.0) puts the icon's bottom centre on the position, so a pin-shaped
     * icon points at the spot.
     */
    public float anchorU = 0.5f;
    public float anchorV = 1.0f;
    public boolean flat;
    public boolean visible = true;
    public boolean selected;
    public float zIndex;
    /**
     * Null before addToMap and after markInvalid; each setter checks it, so changes made meanwhile
     * live only in the fields.
     */
    public Marker baseMarker;
    /**
     * Starts at 1 because creating the marker counts as its first attachment; the hit-count
     * methods change only this number, never the map.
     */
    public int attachCount = 1;
    public boolean keepOnMap;
    public boolean persistent;
    public boolean inMapData;

    public GoogleMapMarker(BitmapDescriptor icon, GoogleMapComponent mapComponent, GeoPoint position, String title) {
        this.icon = icon;
        this.mapComponent = mapComponent;
        this.position = position;
        this.title = title;
    }

    public abstract void remove();

    public abstract LocationParams getLocationParams();

    public abstract LiveMapMarkerInfoBelowDrawer getInfoBelowDrawer();

    public abstract void setInfoBelowDrawer(LiveMapMarkerInfoBelowDrawer infoBelowDrawer);

    public void addToMap(GoogleMap map) {
        // A marker already on the map is not added again, so repeated calls keep a single Google
        // marker; later changes reach it through the setters.
        if (baseMarker != null) {
            return;
        }
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(position.getLatitude(), position.getLongitude()))
                .anchor(anchorU, anchorV)
                .flat(flat)
                .rotation(rotation)
                .title(title)
                .zIndex(zIndex)
                .visible(visible);
        // Without an icon the options keep the default Google Maps marker.
        if (icon != null) {
            options.icon(icon);
        }
        baseMarker = map.addMarker(options);
    }

    /** The marker leaves the map; a later addToMap shows it again. */
    public void markInvalid() {
        if (baseMarker != null) {
            baseMarker.remove();
        }
        // Cleared even when no marker existed, so the next addToMap builds a fresh one from the
        // current fields.
        baseMarker = null;
    }

    public final void addHitCount() {
        attachCount++;
    }

    public final void removeHitCount() {
        attachCount--;
    }

    public final void setInMapData(boolean inMapData) {
        this.inMapData = inMapData;
    }

    /**
     * Turns a drawable resource id into a descriptor; the stored icon changes either way, and a
     * marker already on the map is updated too.
     */
    public final void setIcon(int resource) {
        icon = BitmapDescriptorFactory.fromResource(resource);
        if (baseMarker != null) {
            baseMarker.setIcon(icon);
        }
    }

    @Override
    public final void setIcon(Bitmap bitmap) {
        icon = BitmapDescriptorFactory.fromBitmap(bitmap);
        if (baseMarker != null) {
            baseMarker.setIcon(icon);
        }
    }

    /** A location marker has no arrow; a journey marker draws its own. */
    @Override
    public void setArrow(Bitmap bitmap) {
    }

    public final void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        if (baseMarker != null) {
            baseMarker.setAnchor(anchorU, anchorV);
        }
    }

    public final void setFlat(boolean flat) {
        this.flat = flat;
        if (baseMarker != null) {
            baseMarker.setFlat(flat);
        }
    }

    public final boolean isFlat() {
        return flat;
    }

    /**
     * These markers can never be dragged and are always fully opaque; no setter changes either
     * value.
     */
    public final boolean isDraggable() {
        return false;
    }

    public final float getAlpha() {
        return 1.0f;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public GeoPoint getPosition() {
        return position;
    }

    @Override
    public void setPosition(GeoPoint position) {
        this.position = position;
        if (baseMarker != null) {
            // The position is copied into a LatLng because the Google marker takes its own
            // coordinate type.
            baseMarker.setPosition(new LatLng(position.getLatitude(), position.getLongitude()));
        }
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
        if (baseMarker != null) {
            baseMarker.setRotation(rotation);
        }
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (baseMarker != null) {
            baseMarker.setVisible(visible);
        }
    }

    @Override
    public float getZIndex() {
        return zIndex;
    }

    /**
     * The stored z-index also goes into addToMap's options, so a value set before the marker
     * exists still decides which markers draw on top.
     */
    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        if (baseMarker != null) {
            baseMarker.setZIndex(zIndex);
        }
    }
}
