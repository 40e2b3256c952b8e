package ellazo;

import de.talnolor.data.Location;

/**
 * Factory to provide target locations for the map.
 */
public interface MapItemFactory {

    /**
     * Turns a location into an item that can be placed on the map.
     */
    MapItem createTarget(Location target);

    String formatName(Location target);

}
