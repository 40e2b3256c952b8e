/*
 * Keeps a map marker's display state (position, title, icon, anchor, rotation, z-index,
 * visibility) and mirrors it onto an InfoWindowMarker overlay that is created lazily. Until
 * showOnMap builds that overlay, getters return the fields stored here. After that, getters read
 * from the overlay, and setters write both the field and the overlay. Most setters then call
 * mapComponent.invalidate() so the map redraws. markInvalid drops the overlay reference, so the
 * getters fall back to the fields, and the next showOnMap builds a fresh overlay from them.
 * Subclasses supply the journey and location parameters.
 */
package ellazo;

import android.content.Context;
import android.graphics.Bitmap;

import de.talnolor.data.GeoPoint;
import de.talnolor.haconmap.component.HaconMapComponent;
import de.talnolor.haconmap.view.MapView;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.NearbyJourneyParams;
import de.talnolor.maps.marker.MapMarker;

public abstract class AbstractMapMarker implements InvalidatableTarget, MapMarker {
    public float anchorX;
    public float anchorY;
    public Bitmap icon;
    public final HaconMapComponent mapComponent;
    public InfoWindowMarker marker;
    public GeoPoint position;
    public float rotation;
    public boolean selected;
    public String title;
    public boolean visible;
    /**
     * Starts at 1 and moves by one per add/remove call with no bounds check, so one removal from 1
     * gives 0 and further removals go negative.
     */
    public int hitCount = 1;
    public float zIndex = 0.0f;
    /**
     * Only stored and returned through setInMapData/isInMapData; nothing else in this class reads
     * it.
     */
    public boolean inMapData = false;

    /**
     * Anchor defaults to (0.5, 0.5) and rotation to 0. The overlay does not exist yet, so every
     * getter reads these fields.
     */
    public AbstractMapMarker(Bitmap bitmap, HaconMapComponent haconMapComponent, GeoPoint geoPoint, String title, boolean visible) {
        this.rotation = 0.0f;
        this.anchorX = 0.5f;
        this.anchorY = 0.5f;
        this.icon = bitmap;
        this.mapComponent = haconMapComponent;
        this.visible = visible;
        this.title = title;
        this.rotation = 0.0f;
        this.anchorX = 0.5f;
        this.anchorY = 0.5f;
        this.position = geoPoint;
    }

    @Override
    public final void addHitCount() {
        this.hitCount++;
    }

    @Override
    public final RoadBoundary getRequest() {
        // Returns the overlay itself, which is null before showOnMap or after markInvalid.
        return this.marker;
    }

    @Override
    public final float getAlpha() {
        // Alpha is fixed, and setAlpha ignores its argument.
        return 1.0f;
    }

    @Override
    public final int getHitCount() {
        return this.hitCount;
    }

    @Override
    public final GeoPoint getPosition() {
        // Once an overlay exists, its own location is reported rather than the stored position.
        InfoWindowMarker infoWindowMarker = this.marker;
        if (infoWindowMarker == null) {
            return this.position;
        }
        return infoWindowMarker.location;
    }

    @Override
    public final float getRotation() {
        InfoWindowMarker infoWindowMarker = this.marker;
        if (infoWindowMarker == null) {
            return this.rotation;
        }
        // The overlay keeps rotation in its scale field, and setRotation writes that same field.
        return infoWindowMarker.scale;
    }

    @Override
    public final String getTitle() {
        InfoWindowMarker infoWindowMarker = this.marker;
        if (infoWindowMarker == null) {
            return this.title;
        }
        return infoWindowMarker.text;
    }

    @Override
    public final float getZIndex() {
        InfoWindowMarker infoWindowMarker = this.marker;
        if (infoWindowMarker == null) {
            return this.zIndex;
        }
        return infoWindowMarker.zIndex;
    }

    @Override
    public final boolean isDraggable() {
        // Dragging and flatness are constant, and their setters are no-ops.
        return false;
    }

    @Override
    public final boolean isFlat() {
        return true;
    }

    @Override
    public final boolean isInMapData() {
        return this.inMapData;
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public final boolean isVisible() {
        InfoWindowMarker infoWindowMarker = this.marker;
        if (infoWindowMarker == null) {
            return this.visible;
        }
        return infoWindowMarker.visible;
    }

    @Override
    public final void markInvalid() {
        // Only clears the reference. Getters then return the fields, which the setters kept
        // current, and showOnMap will create a new overlay.
        this.marker = null;
    }

    @Override
    public final void removeHitCount() {
        this.hitCount--;
    }

    @Override
    public final void setAlpha(float alpha) {
    }

    @Override
    public final void setAnchor(float anchorX, float anchorY) {
        // Stored first so a later showOnMap applies the anchor even if no overlay exists yet.
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        InfoWindowMarker infoWindowMarker = this.marker;
        if (infoWindowMarker != null) {
            infoWindowMarker.setAnchor(anchorX, anchorY);
        }
        // Every setter that changes visible state ends here, so the map redraws whether or not an
        // overlay exists.
        this.mapComponent.invalidate();
    }

    @Override
    public void setArrow(Bitmap bitmap) {
    }

    @Override
    public final void setDraggable(boolean draggable) {
    }

    @Override
    public final void setFlat(boolean flat) {
    }

    @Override
    public final void setIcon(int iconId) {
    }

    @Override
    public final void setInMapData(boolean inMapData) {
        this.inMapData = inMapData;
    }

    @Override
    public final void setPosition(GeoPoint geoPoint) {
        this.position = geoPoint;
        InfoWindowMarker infoWindowMarker = this.marker;
        if (infoWindowMarker != null) {
            infoWindowMarker.location = geoPoint;
            // After moving the overlay, hands it the current getInfoBelowDrawer() result again.
            infoWindowMarker.onInfoDrawerSet(getInfoBelowDrawer());
        }
        this.mapComponent.invalidate();
    }

    @Override
    public final void setRotation(float rotation) {
        this.rotation = rotation;
        InfoWindowMarker infoWindowMarker = this.marker;
        if (infoWindowMarker != null) {
            infoWindowMarker.scale = rotation;
        }
        this.mapComponent.invalidate();
    }

    @Override
    public void setSelected(boolean selected, Context context) {
        // Only records the flag, and the context is unused here. The method is not final, so
        // subclasses can add behaviour.
        this.selected = selected;
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        InfoWindowMarker infoWindowMarker = this.marker;
        if (infoWindowMarker != null) {
            infoWindowMarker.text = title;
        }
        this.mapComponent.invalidate();
    }

    @Override
    public final void setVisible(boolean visible) {
        this.visible = visible;
        InfoWindowMarker infoWindowMarker = this.marker;
        if (infoWindowMarker != null) {
            infoWindowMarker.visible = visible;
        }
        this.mapComponent.invalidate();
    }

    @Override
    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        InfoWindowMarker infoWindowMarker = this.marker;
        if (infoWindowMarker != null) {
            infoWindowMarker.zIndex = zIndex;
        }
        this.mapComponent.invalidate();
    }

    @Override
    public final void setIcon(Bitmap bitmap) {
        this.icon = bitmap;
        InfoWindowMarker infoWindowMarker = this.marker;
        if (infoWindowMarker != null) {
            infoWindowMarker.icon = bitmap;
        }
        this.mapComponent.invalidate();
    }

    public void showOnMap(Context context, MapView mapView) {
        // The guard makes repeated calls do nothing while an overlay exists.
        if (this.marker == null) {
            // The marker is still null here, so getPosition and getTitle return the stored fields.
            InfoWindowMarker infoWindowMarker = new InfoWindowMarker(context, getPosition(), getTitle(), this.icon);
            this.marker = infoWindowMarker;
            infoWindowMarker.setAnchor(this.anchorX, this.anchorY);
            InfoWindowMarker infoWindowMarker2 = this.marker;
            infoWindowMarker2.zIndex = this.zIndex;
            infoWindowMarker2.visible = this.visible;
            infoWindowMarker2.scale = this.rotation;
            // The new overlay is added directly; this method does not call
            // mapComponent.invalidate().
            mapView.overlayManager.add(infoWindowMarker2);
        }
    }

    @Override
    public abstract NearbyJourneyParams getJourneyParams();

    @Override
    public abstract LocationParams getLocationParams();
}
