/*
 * Runnable that swaps the reachability layer on its owner's map component. It first removes the
 * given old layer, if any, whether or not the owner is hidden. When the owner is visible, it ends
 * the view model's loading state, adds the owner's reachabilityLayer, zooms to the owner's bbox
 * when one is set, and reports true to the callback. When the owner is hidden, it adds nothing and
 * reports false.
 */
package ellazo;

import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.component.MapComponent;
import de.talnolor.maps.component.ZoomPositionBuilder;

/**
 * Action that updates a layer on the map when it is complete.
 */
public final class ReachabilityLayerUpdater implements Runnable {

    public final ReachabilityController owner;

    public final ReachabilityController.ReachabilityTileProvider layer;

    public ReachabilityLayerUpdater(final ReachabilityController reachabilityTask,
                            final ReachabilityController.ReachabilityTileProvider tileProvidedState) {
        owner = reachabilityTask;
        layer = tileProvidedState;
    }

    @Override
    public final void run() {
        final MapComponent mapComponent = owner.mapComponent;
        if (layer != null) {
            mapComponent.removeLayer(layer);
        }
        if (!owner.hidden) {
            final MapViewModel viewModel = owner.viewModel;
            viewModel.setLoading(false);
            mapComponent.addLayer(owner.reachabilityLayer);
            if (owner.bbox != null) {
                // No zoom level is set, so the view model receives only the bounds.
                viewModel.zoom(
                        new ZoomPositionBuilder()
                                .setZoomValue(null)
                                .setBoundsValue(owner.bbox)
                );
            }
            if (owner.callback != null) {
                final ReachabilityController.Callback callback =
                        owner.callback.get();
                // The callback may already be gone, in which case the reference yields null and
                // nothing is reported.
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        } else {
            if (owner.callback != null) {
                final ReachabilityController.Callback callback =
                        owner.callback.get();
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        }
    }

}
