package de.talnolor.maps.component;

import android.graphics.Point;

import androidx.fragment.app.Fragment;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.GeoRect;
import de.talnolor.data.Location;
import de.talnolor.data.MapGeometry;
import de.talnolor.data.MatchingJourney;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.MapShape;
import de.talnolor.maps.NearbyJourneyParams;
import de.talnolor.maps.TileUrlProvider;
import de.talnolor.maps.data.MapConfiguration;
import de.talnolor.maps.data.MapData;
import de.talnolor.maps.listener.MapEventCallback;
import de.talnolor.maps.marker.MapMarker;
import de.talnolor.maps.pojo.MapMode;

import java.util.List;

/**
 * A map engine's view of the map screen (GoogleMapComponent, HaconMapComponent), which
 * MapComponentFactory creates by the configured map style.
 */
public interface MapComponent {
    void configure(MapConfiguration configuration);

    /** Returns the fragment that draws the map; the map screen adds it to its map container. */
    Fragment getMapFragment();

    void setMapCallback(MapEventCallback callback);

    boolean isMapLoaded();

    void runWhenMapIsLoaded(Runnable runnable);

    void addLayer(TileUrlProvider provider);

    void removeLayer(TileUrlProvider provider);

    void updateLayer(TileUrlProvider provider);

    void addMapData(MapData mapData);

    void removeMapData(MapData mapData);

    boolean hasMapData(MapData mapData);

    void addMapGeometry(MapGeometry mapGeometry);

    void removeMapGeometry(MapGeometry mapGeometry);

    void addShape(MapShape shape);

    void removeShape(MapShape shape);

    MapMarker addMarker(LocationParams params);

    MapMarker addMarker(NearbyJourneyParams params);

    boolean hasJourneyMarker(MapMarker marker);

    void removeMarker(Location location);

    void removeMarker(MatchingJourney journey);

    List<Location> getAddedLocations();

    void clear();

    /** Returns the geo point at the given screen pixels, or null while the map cannot tell. */
    GeoPoint fromPixels(float x, float y);

    /** Returns the screen pixels of the point, written into recycle when it is given. */
    Point toPixels(GeoPoint point, Point recycle);

    GeoPoint getCenter();

    float getZoomLevel();

    void zoom(ZoomPositionBuilder builder);

    void resetViewport();

    void setPadding(int left, int top, int right, int bottom);

    MapMode getMapMode();

    void setMapMode(MapMode mapMode);

    GeoRect getMaxBoundingBox();

    void setMaxBoundingBox(GeoRect maxBoundingBox);

    void setInitialBoundingBox(GeoRect boundingBox);

    void setMinZoomLevel(float minZoom);

    void setMaxZoomLevel(float maxZoom);

    void setMyLocationEnabled(boolean enabled);

    void setAlternateMyLocationIcon(int myLocationResId, int pixels);

    void setBearingUpdateMode(BearingUpdateMode mode);

    boolean isBlockingCameraInteraction();

    void setBlockingCameraInteraction(boolean blockingCameraInteraction);

    void setIndoorEnabled(boolean enabled);

    boolean isRotationEnabled();

    void setRotationEnabled(boolean enabled);

    boolean isTiltEnabled();

    void setTiltEnabled(boolean enabled);
}
