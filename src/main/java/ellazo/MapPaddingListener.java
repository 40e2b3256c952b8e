/*
 * Reacts to layout changes of the loader's anchor view by turning its height into a top padding
 * for the map. While journey tracking is on, the anchor is shifted up by that amount instead.
 * Otherwise the last camera event is replayed as a zoom and the padding is pushed to the view
 * model. The loader's needsLayout flag forces one pass even when the vertical bounds are
 * unchanged, and that pass clears it.
 */
package ellazo;

import android.view.View;

import androidx.lifecycle.LiveData;

import de.talnolor.data.GeoPoint;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.component.ZoomPositionBuilder;
import de.talnolor.maps.events.CameraEvent;
import de.talnolor.utils.livedata.Event;

public final class MapPaddingListener implements View.OnLayoutChangeListener {

    public final MapFragmentLoader owner;
    public final MapViewModel viewModel;

    public MapPaddingListener(MapFragmentLoader owner, MapViewModel viewModel) {
        this.owner = owner;
        this.viewModel = viewModel;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        MapFragmentLoader loader = owner;
        // Layout changes of any other view are ignored.
        if (v == loader.anchorView) {
            int height = bottom - top;
            // Only vertical changes count; a move that keeps top and bottom is skipped unless a
            // pass was requested.
            if (loader.needsLayout || top != oldTop || bottom != oldBottom) {
                loader.needsLayout = false;
                Object value;
                int anchorOffset = MapFragmentLoader.getAnchorOffset(loader.anchorView);
                MapViewModel model = viewModel;
                LiveData followSessionActive = model.getJourneyTracking();
                // Example: top 100 and bottom 500 give a height of 400; with an anchor offset of
                // 150 the padding is 250.
                int paddingTop = height - anchorOffset;
                value = followSessionActive.getValue();
                // A null tracking value counts as off. When tracking is on, the view is translated
                // by the negative padding, e.g. -250, and the view model's padding is left as it
                // was.
                if (value != null && ((Boolean) followSessionActive.getValue()).booleanValue()) {
                    loader.anchorView.setTranslationY(-paddingTop);
                } else {
                    Event<CameraEvent> cameraEventHolder = model.getCameraEvents().getValue();
                    if (cameraEventHolder != null) {
                        CameraEvent cameraEvent = cameraEventHolder.peek();
                        if (cameraEvent != null) {
                            // re-apply the last camera position unless its center lies on latitude 0 or longitude 0
                            GeoPoint center = cameraEvent.getCenter();
                            // A null center passes both zero checks, so zoom still runs with a
                            // null bounds value.
                            boolean zeroLatitude = center != null && center.getLatitudeE6() == 0;
                            if (!zeroLatitude) {
                                GeoPoint center1 = cameraEvent.getCenter();
                                boolean zeroLongitude = center1 != null && center1.getLongitudeE6() == 0;
                                if (!zeroLongitude) {
                                    model.zoom(new ZoomPositionBuilder().setBoundsValue(cameraEvent.getCenter())
                                            .setZoomValue(cameraEvent.getZoom()));
                                }
                            }
                        }
                    }
                    // Set after the optional zoom, and also when there is no camera event at all.
                    model.setMapPaddingTop(paddingTop);
                }
            }
        }
    }
}
