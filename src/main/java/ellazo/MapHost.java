package ellazo;

import de.talnolor.map.viewmodel.MapViewModel;

/** A screen's map: DispatchingFunction's map kind shows the map data it is handed through its view model. */
public class MapHost {
    public final MapViewModel mapController;

    public MapHost(MapViewModel mapController) {
        this.mapController = mapController;
    }
}
