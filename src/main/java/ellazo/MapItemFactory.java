package ellazo;

import de.talnolor.data.Location;

/**
 * Gives a location's flyout its expanded content: the first factory with content for the location wins.
 */
public interface MapItemFactory {

    /**
     * The content for the location, or null when this factory has none for it.
     */
    MapItem createContentView(Location target);

    /**
     * The label the flyout shows for the location with this factory's content, or null.
     */
    String formatName(Location target);

}
