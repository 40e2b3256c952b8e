/*
 * Holds route segments and locations as plain, mutable public fields.
 */
package ellazo;

import de.talnolor.data.Location;
import de.talnolor.data.RouteSegment;

import java.util.List;
import java.util.Vector;

public final class LocationResult2 {
    public List<RouteSegment> journeys;
    public Vector<Location> locations;
}
