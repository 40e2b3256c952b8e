/*
 * Builds a Google Maps CameraUpdate from a ZoomPositionBuilder's settings and hands it to a
 * Callback. When the builder wants the current position, or its bounds hold exactly one point,
 * requestCameraPosition asks the LocationService for the last known location and builds the update
 * in that asynchronous callback; otherwise it builds a bounds update at once. createBoundsUpdate
 * is the fallback for both paths. The pending lookup is the only mutable state, and each request
 * cancels the previous one first.
 */
package ellazo;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.GeoRect;
import de.talnolor.data.request.CancelableTask;
import de.talnolor.maps.MapAnimationCallback;
import de.talnolor.maps.component.ZoomPositionBuilder;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.LocationServiceFactory;
import de.talnolor.utils.GeoUtils;

import java.lang.ref.WeakReference;

/**
 * Turns a {@link ZoomPositionBuilder} into camera updates for the map.
 */
public final class CameraPositionController implements CameraEventSource {

    /**
     * Starts empty and holds the pending location lookup weakly, so this controller does not keep
     * the task alive; it is cleared or replaced on each request.
     */
    public WeakReference<CancelableTask> locationTask = new WeakReference<>(null);
    public final ZoomPositionBuilder zoomBuilder;

    /**
     * Creates a new instance of this class bridging the given builder.
     *
     * @param zoomBuilder The {@link ZoomPositionBuilder} to bridge.
     */
    public CameraPositionController(final ZoomPositionBuilder zoomBuilder) {
        this.zoomBuilder = zoomBuilder;
    }

    @Override
    public final MapAnimationCallback getCallback() {
        return zoomBuilder.getCallback();
    }

    @Override
    public final void requestCameraPosition(final Context context, final GeoRect bounds, final int width, final int height, final Callback callback) {
        final CancelableTask task = locationTask.get();
        // Cancels the lookup from an earlier request before starting anew.
        if (task != null) {
            task.cancel();
            locationTask.clear();
        }

        if (zoomBuilder.zoomCurrentPosition() || (zoomBuilder.getBounds() != null && zoomBuilder.getBounds().length == 1)) {
            final LocationService.LastLocationCallback target = new LocationService.LastLocationCallback() {
                @Override
                public final void set(final GeoPositioning position) {
                    final CameraUpdate update;
                    // With a known position outside the given bounds, the camera fits those bounds
                    // with zero padding instead of moving to the position.
                    if (zoomBuilder.zoomCurrentPosition() && position != null && bounds != null && !GeoUtils.isPointInRect(position.getPoint(), bounds)) {
                        final LatLng southwest = new LatLng(bounds.getLowerLatitude(), bounds.getLeftLongitude());
                        final LatLng northeast = new LatLng(bounds.getUpperLatitude(), bounds.getRightLongitude());
                        update = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(southwest, northeast), 0);
                    } else if (zoomBuilder.zoomCurrentPosition() && position != null) {
                        // Position known and inside the bounds, or bounds null: center on it,
                        // taking a null bearing, tilt or zoom as 0.
                        final GeoPoint point = position.getPoint();
                        final LatLng place = new LatLng(point.getLatitude(), point.getLongitude());
                        final float bearing = zoomBuilder.getBearing() != null ? zoomBuilder.getBearing() : 0;
                        final float tilt = zoomBuilder.getTilt() != null ? zoomBuilder.getTilt() : 0;
                        final float zoom = zoomBuilder.getZoom() != null ? zoomBuilder.getZoom() : 0;
                        final CameraPosition cameraPosition = new CameraPosition(place, zoom, tilt, bearing);
                        update = CameraUpdateFactory.newCameraPosition(cameraPosition);
                    } else if (zoomBuilder.getBounds() != null && zoomBuilder.getBounds().length == 1 && zoomBuilder.getBounds()[0] != null) {
                        // Reached when the current position is not wanted or not available; a
                        // single bounds point becomes the center, with the same defaults.
                        final GeoPoint coord = zoomBuilder.getBounds()[0];
                        final LatLng place = new LatLng(coord.getLatitude(), coord.getLongitude());
                        final float bearing = zoomBuilder.getBearing() != null ? zoomBuilder.getBearing() : 0;
                        final float tilt = zoomBuilder.getTilt() != null ? zoomBuilder.getTilt() : 0;
                        final float zoom = zoomBuilder.getZoom() != null ? zoomBuilder.getZoom() : 0;
                        final CameraPosition cameraPosition = new CameraPosition(place, zoom, tilt, bearing);
                        update = CameraUpdateFactory.newCameraPosition(cameraPosition);
                    } else {
                        // Fallback; createBoundsUpdate returns null unless bounds hold two or more
                        // points, so the callback can receive null, e.g. when no location is known
                        // and bounds are null.
                        update = createBoundsUpdate(width, height);
                    }
                    callback.onComplete(update);
                }
            };
            // Keeps the returned task so the next request can cancel it.
            locationTask = new WeakReference<>(LocationServiceFactory.getLocationService(context)
                    .getLastLocation(target)
            );
        } else {
            final CameraUpdate cameraUpdate = createBoundsUpdate(width, height);
            callback.onComplete(cameraUpdate);
        }
    }

    /**
     * Returns a bounds update covering all non-null points, or null when bounds are missing or
     * hold fewer than two points.
     */
    public final CameraUpdate createBoundsUpdate(final int width, final int height) {
        if (zoomBuilder.getBounds() != null && zoomBuilder.getBounds().length > 1) {
            final int padding;
            if (zoomBuilder.getPadding() != null) {
                padding = zoomBuilder.getPadding();
            } else {
                // Default padding is 10% of the smaller view side: width 1080 and height 1920 give
                // min(108.0, 192.0), cast to 108.
                padding = (int) Math.min(width * 0.1, height * 0.1);
            }
            // Bounding box recreation overrides any padding, explicit or default, with 0.
            final int paddingWithRecreation = zoomBuilder.isBoundingBoxRecreation() ? 0 : padding;
            // These sentinels lie outside every valid coordinate, so the first non-null point
            // replaces them; null points are skipped.
            double minLatitude = Integer.MAX_VALUE;
            double minLongitude = Integer.MAX_VALUE;
            double maxLatitude = Integer.MIN_VALUE;
            double maxLongitude = Integer.MIN_VALUE;

            for (final GeoPoint loc : zoomBuilder.getBounds()) {
                if (loc != null) {
                    minLatitude = Math.min(minLatitude, loc.getLatitude());
                    minLongitude = Math.min(minLongitude, loc.getLongitude());
                    maxLatitude = Math.max(maxLatitude, loc.getLatitude());
                    maxLongitude = Math.max(maxLongitude, loc.getLongitude());
                }
            }
            // Example: points (52.5, 13.4) and (48.1, 11.6) give southwest (48.1, 11.6) and
            // northeast (52.5, 13.4).
            final LatLng min = new LatLng(minLatitude, minLongitude);
            final LatLng max = new LatLng(maxLatitude, maxLongitude);
            return CameraUpdateFactory.newLatLngBounds(new LatLngBounds(min, max), paddingWithRecreation);
        }
        return null;
    }
    
    @Override
    public final boolean isAnimated() {
        return zoomBuilder.isAnimated();
    }

}
