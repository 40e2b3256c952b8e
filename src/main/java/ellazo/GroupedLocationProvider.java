package ellazo;

import java.util.ArrayList;
import java.util.List;

import de.talnolor.data.Location;

/**
 * Events grouped by their places (GroupedLocationList): the places and the events, both narrowed to the
 * chosen group; the map shows it as markers (MapViewModel.createMapData).
 */
public interface GroupedLocationProvider {
    List<Event2> findByLocation(Location location);

    ArrayList<Location> getLocations();

    ArrayList<Event2> getEntries();

    /** Narrows the places and events to the group of the given id; null or empty shows all. */
    void setGroupId(String id);
}
