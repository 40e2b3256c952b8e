package ellazo;

import de.talnolor.data.GisData;
import de.talnolor.data.Stop;
import de.talnolor.data.StyledProductIcon;

/**
 * One section of a connection (Connection.getSection), shown on a map like the whole connection:
 * its departure and arrival and the route between them.
 */
public interface Section extends MapTarget {
    Stop getDeparture();

    Stop getArrival();

    GisData getGisData();

    /**
     * The name given to the section, or null when it has none and a name is made from its kind.
     */
    default String getName() {
        return null;
    }

    /**
     * The product icon of the section, or null for a section without a product (walk, transfer).
     */
    default StyledProductIcon getIcon() {
        return null;
    }
}
