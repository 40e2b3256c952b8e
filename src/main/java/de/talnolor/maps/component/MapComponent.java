package de.talnolor.maps.component;

import de.talnolor.maps.data.MapConfiguration;

/**
 * A map engine's view of the map screen (GoogleMapComponent, HaconMapComponent), which
 * MapComponentFactory creates by the configured map style.
 */
public interface MapComponent {
    /** Takes on the map's configuration before the map is shown. */
    void configure(MapConfiguration configuration);
}
