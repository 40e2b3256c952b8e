/*
 * Turns gesture detector callbacks into map actions on a MapView, reading rotation, rotation
 * matrix and a shared Scroller from MapState. Scroll distances and fling velocities are turned by
 * the negative map rotation before panning or flinging, and a double tap zooms one level in at the
 * tapped point. A confirmed single tap picks the highest-priority clickable overlay it hits and
 * reports a geometry, location or journey click to the HaconMapComponent, or else a map click.
 * Long press, show press and double-tap events only walk the overlays.
 */
package ellazo;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.data.MatchingJourney;
import de.talnolor.haconmap.component.HaconMapComponent;
import de.talnolor.haconmap.view.MapView;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.events.JourneyGeoEvent;
import de.talnolor.maps.events.LocationGeoEvent;
import de.talnolor.maps.events.MapClickEvent;
import de.talnolor.maps.utils.MapCoreUtilsKt;

import java.util.ArrayList;

public final class MapGestureHandler implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
    public final MapView mapView;
    public final MapState state;

    public MapGestureHandler(MapView mapView, MapState state) {
        this.mapView = mapView;
        this.state = state;
    }

    /**
     * Every call sets the map's animation callback to null before returning the view; the calls
     * whose result is dropped are there for that effect alone.
     */
    public final MapView getMapView() {
        MapView mapView1 = mapView;
        mapView1.setMapAnimationCallback(null);
        return mapView1;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        MapState viewState = state;
        // With a rotated map, a copy made by MotionEvent.obtain is changed by the rotation matrix,
        // so the detector's own event stays as it was before the position is read.
        if (viewState.rotation != 0.0f) {
            event = MotionEvent.obtain(event);
            event.transform(viewState.rotationMatrix);
        }
        OverlayList overlayManager = getMapView().overlayManager;
        getMapView();
        // Overlays behandeln diese Geste nicht, sie werden nur auf null geprüft
        for (MapOverlay mapOverlay : (ArrayList<MapOverlay>) overlayManager.reversedOverlays()) {
            mapOverlay.getClass();
        }
        GeoPoint geoPoint = getMapView().projection.fromPixels((int) event.getX(), (int) event.getY());
        MapView mapView1 = mapView;
        // Animates to the tapped geo point at one zoom level above the current one, e.g. 12 to 13,
        // and returns animateTo's result.
        return mapView1.animateTo(geoPoint, mapView1.getZoom(true) + 1, null);
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        OverlayList overlayManager = getMapView().overlayManager;
        getMapView();
        for (MapOverlay mapOverlay1 : (ArrayList<MapOverlay>) overlayManager.reversedOverlays()) {
            mapOverlay1.getClass();
        }
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float[] values = {velocityX, velocityY};
        Matrix matrix = new Matrix();
        MapState viewState = state;
        matrix.setRotate(viewState.rotation * -1.0f);
        // Velocity is turned by the negative map rotation, e.g. at rotation 90 a velocity of
        // (100,0) becomes about (0,-100).
        matrix.mapPoints(values);
        float vx = values[0];
        float vy = values[1];
        OverlayList overlayManager = getMapView().overlayManager;
        getMapView();

        for (MapOverlay mapOverlay1 : (ArrayList<MapOverlay>) overlayManager.reversedOverlays()) {
            mapOverlay1.getClass();
        }
        // A running fling is stopped before the new one starts from the current scroll position.
        if (!state.scroller.isFinished()) {
            state.scroller.forceFinished(true);
        }
        int max = getMapView().projection.getMapSize(getMapView().getZoom(true));
        Scroller scroller = state.scroller;
        int scrollX = getMapView().getScrollX();
        int scrollY = getMapView().getScrollY();
        int minX = -max;
        int minY = -max;
        // Velocities are negated because the scroll offset moves opposite to the finger; both axes
        // are clamped to -max..max, where max is the map size at the current zoom.
        scroller.fling(scrollX, scrollY, (int) -vx, (int) -vy, minX, max, minY, max);
        getMapView().postInvalidate();
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        OverlayList overlayManager = getMapView().overlayManager;
        getMapView();
        for (MapOverlay mapOverlay1 : (ArrayList<MapOverlay>) overlayManager.reversedOverlays()) {
            mapOverlay1.getClass();
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float[] values = {distanceX, distanceY};
        Matrix matrix = new Matrix();
        // Scroll distances are turned the same way as fling velocities; the int casts drop
        // fractions, so 2.8 scrolls 2 pixels.
        matrix.setRotate(state.rotation * -1.0f);
        matrix.mapPoints(values);
        float dx = values[0];
        float dy = values[1];
        OverlayList overlayManager = getMapView().overlayManager;
        getMapView();
        for (MapOverlay mapOverlay1 : (ArrayList<MapOverlay>) overlayManager.reversedOverlays()) {
            mapOverlay1.getClass();
        }
        getMapView().scrollBy((int) dx, (int) dy);
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
        OverlayList overlayManager = getMapView().overlayManager;
        getMapView();

        for (MapOverlay mapOverlay1 : (ArrayList<MapOverlay>) overlayManager.reversedOverlays()) {
            mapOverlay1.getClass();
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        boolean handled = false;
        MapView mapView2 = mapView;
        // When the layout origin differs from the view's top-left, the event is translated by
        // origin minus left and origin minus top, e.g. origin y 100 with top 0 gives a y offset of
        // 100.
        if (mapView2.layoutOrigin.y != mapView2.getTop() || mapView2.layoutOrigin.x != mapView2.getLeft()) {
            event = MapView.translateEvent(mapView2.layoutOrigin.x - mapView2.getLeft(), mapView2.layoutOrigin.y - mapView2.getTop(), event);
        }
        MapState viewState = state;
        if (viewState.rotation != 0.0f) {
            event = MotionEvent.obtain(event);
            event.transform(viewState.rotationMatrix);
        }
        OverlayList overlayManager = getMapView().overlayManager;
        MapView mapView1 = getMapView();
        MapOverlay foundOverlayLayer = null;
        float foundPriority = Float.MIN_VALUE;

        for (MapOverlay overlay : (ArrayList<MapOverlay>) overlayManager.reversedOverlays()) {
            // Of all clickable overlays that report a hit, the highest priority wins; with equal
            // priorities the comparison is strict, so the one met first in reversedOverlays order
            // is kept.
            if (overlay.clickable && overlay.hitTest(event, mapView1) && overlay.getPriority() > foundPriority) {
                foundOverlayLayer = overlay;
                foundPriority = overlay.getPriority();
            }
        }
        if (foundOverlayLayer != null) {
            MapView mapView3 = mapView1;
            MapOverlay tappedOverlayLayer = foundOverlayLayer;
            boolean itemHit = false;
            handleClick:
            if (tappedOverlayLayer instanceof GeoJsonLayer) {
                GeometryClickListener clickListener = mapView3.geometryClickListener;
                if (clickListener != null) {
                    MapOverlay mapOverlay3 = tappedOverlayLayer;

                    HaconMapComponent component = (HaconMapComponent) ((ClickListenerAdapter) clickListener).target;
                    component.onGeometryClick((GeoJsonLayer) mapOverlay3);
                }
            } else {
                LocationClickListener3 clickListener = mapView3.markerClickListener;
                if (clickListener != null) {
                    HaconMapComponent mapComponent = ((HaconMapComponent.MarkerClickHandler) clickListener).outer;
                    LocationParams mapOverlay1 = mapComponent.lookupLocationParamsToOverlay(tappedOverlayLayer);
                    if (mapOverlay1 != null) {
                        if (!mapOverlay1.getClickable()) {
                            // Leaving the labelled block also skips the journey lookup, yet the
                            // tap still counts as handled below.
                            break handleClick;
                        } else {
                            Location location = mapOverlay1.getLocation();
                            if (mapComponent.getCallback() != null && location != null) {
                                // A location that belongs to added journey or connection data only
                                // starts a MapViewUpdater thread for the tapped overlay; no
                                // callback fires.
                                if (MapCoreUtilsKt.isLocationInJourneyOrConnection(mapComponent.getAddedMapDataLocations(), location, item -> mapComponent.lookupLocationId(item))) {
                                    new Thread(new MapViewUpdater(mapComponent.getMapView().overlayManager, mapComponent.getMapView(), tappedOverlayLayer)).start();
                                    break handleClick;
                                }
                                mapComponent.getMapView().overlayManager.hideOverlays(mapComponent.getMapView());
                                mapComponent.getCallback().onLocationClicked(new LocationGeoEvent(location, mapOverlay1));
                            }
                        }
                    }
                    // Reached also after a location click was reported, so one tap can fire both
                    // onLocationClicked and onJourneyClicked.
                    MatchingJourney matchingJourney = mapComponent.lookupJourneyToOverlay(tappedOverlayLayer);
                    if (mapComponent.getCallback() != null && matchingJourney != null) {
                        mapComponent.getCallback().onJourneyClicked(new JourneyGeoEvent(matchingJourney));
                    }
                }
            }
            // Any hit overlay marks the tap handled, even when no listener is set, so no map click
            // is reported for it.
            itemHit = true;
            handled = itemHit;
        }
        boolean isOnMap = handled;
        // A tap on the empty map counts as handled only when a map click listener is set.
        if (!isOnMap) {
            GeoPoint point = getMapView().projection.fromPixels((int) event.getX(), (int) event.getY());
            MapView mapView24 = getMapView();
            ListenerMarker mapClickListener = mapView24.mapClickListener;
            if (mapClickListener != null) {
                Location.Builder builder = new Location.Builder();
                builder.geoPoint = point;
                Location location = builder.build();
                HaconMapComponent mapComponent = ((HaconMapComponent.MapClickHandler) mapClickListener).outer;
                if (mapComponent.getCallback() != null) {
                    mapComponent.getCallback().onMapClicked(new MapClickEvent(location.requireGeoPoint()));
                }
                // The updater runs on its own thread with no overlay, after the callback was
                // invoked.
                new Thread(new MapViewUpdater(mapView24.overlayManager, mapView24, null)).start();
                isOnMap = true;
            }
        }
        return isOnMap;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        // Single taps are handled in onSingleTapConfirmed, which the detector calls only once a
        // second tap is ruled out.
        return false;
    }

}
