/*
 * Binds the presenter to the map view and, if a listener was given, marks it ready, so readiness
 * is signalled only after binding.
 */
package ellazo;

import de.talnolor.haconmap.view.MapView;

public final class MapViewUpdater implements Runnable {
    public final MapPresenter presenter;
    public final MapView mapView;
    public final MapStateListener listener;

    public MapViewUpdater(MapPresenter presenter, MapView mapView, MapStateListener listener) {
        this.presenter = presenter;
        this.mapView = mapView;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.presenter.bind(this.mapView);
        MapStateListener listener = this.listener;
        // A null listener is allowed; the binding above has still been done.
        if (listener == null) return;
        listener.setReady(true);
    }
}
