/*
 * Zooms the map view model to the device position. The inner LocationZoomListener, used as a
 * LocationCallback, zooms to the found point, runs a LocationErrorRunnable on the UI thread on
 * error and does nothing on timeout.
 */
package ellazo;

import android.content.Context;

import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.component.ZoomPositionBuilder;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationCallback;
import de.talnolor.utils.AppUtils;

public final class LocationZoom {
	public final MapViewModel mapViewModel;

	public final Context context;

	public LocationTracker zoomTarget;

	public LocationZoom(Context context, MapViewModel mapViewModel) {
		this.mapViewModel = mapViewModel;
		this.context = context;
	}

	public final class LocationZoomListener implements LocationCallback {
		@Override
		public final void onLocationFound(GeoPositioning position) {
			// The zoom bounds are set from the single found point.
			mapViewModel.zoom(new ZoomPositionBuilder().setBoundsValue(position.getPoint()));
		}

		@Override
		public final void onError(ErrorType errorType) {
			AppUtils.runOnUiThread(new LocationErrorRunnable(this));
		}

		@Override
		public final void onTimeout() {
		}
	}
}
