/*
 * Forwards location selected, changed and long-pressed callbacks from the map to whatever
 * selectionListener the MapViewModel holds at that moment. Each callback calls checkReady on the
 * navigation controller before forwarding.
 */
package ellazo;

import de.talnolor.data.Location;
import de.talnolor.map.viewmodel.MapViewModel;

public final class MapViewModelDelegate implements MapViewModel.selectionObserver {

    public final MapViewModel viewModel;
    public final TalnolorNavigation controller;

    public MapViewModelDelegate(FragmentNavigator navController, MapViewModel viewModel) {
        this.controller = navController;
        this.viewModel = viewModel;
    }

    @Override
    public final void onLocationSelected(Location shownLocation) {
        controller.checkReady();
        controller.checkReady();

        // The field is read once into a local, so the null check and the call use the same
        // listener. With no listener set, the event is dropped.
        MapViewModel.selectionObserver listener = viewModel.selectionListener;
        if (listener != null) {
            listener.onLocationSelected(shownLocation);
        }
    }

    @Override
    public final void onLocationChanged(int selectionMode, Location location) {
        controller.checkReady();
        controller.checkReady();

        MapViewModel.selectionObserver listener = viewModel.selectionListener;
        if (listener != null) {
            listener.onLocationChanged(selectionMode, location);
        }
    }

    @Override
    public final void onLocationLongPressed(Location location) {
        controller.checkReady();
        controller.checkReady();

        MapViewModel.selectionObserver listener = viewModel.selectionListener;
        if (listener != null) {
            listener.onLocationLongPressed(location);
        }
    }
}
