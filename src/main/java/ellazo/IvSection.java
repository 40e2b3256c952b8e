package ellazo;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorMessage;

/**
 * Read-only view of a section's type, enabled and selected flags, and position.
 */
public interface IvSection extends Section, MessageContainer2 {
    TalnolorDataTypes.IVGisType getType();

    boolean isEnabled();

    LocationResult2 getPosition();

    boolean isSelected();

    /** Whether the section is the navigation's primary one (SimpleNavigationManager picks its handler by it). */
    default boolean isPrimary() {
        return false;
    }

    /**
     * Whether the section can be shown on a map: it has a route, or both its ends have a position
     * (what the details' map zooms onto).
     */
    default boolean hasMap() {
        if (!getGisData().getPoints().isEmpty()) {
            return true;
        }
        return getDeparture().getLocation().getGeoPoint() != null && getArrival().getLocation().getGeoPoint() != null;
    }

    /**
     * Whether the section is left out of the connection details; only a stored section says so.
     */
    default boolean isHidden() {
        return false;
    }

    /**
     * The time given for the change in this section (PDB form), not positive when none is given.
     */
    default int getChangeDuration() {
        return -1;
    }

    default String getChangeText() {
        return null;
    }

    /**
     * The section's messages (the navigation's message list shows them); a section that holds none
     * of its own has none.
     */
    @Override
    default TalnolorMessage getMessage(int index) {
        throw new IndexOutOfBoundsException("no message " + index);
    }

    @Override
    default int getMessageCount() {
        return 0;
    }

    /**
     * The traffic situation along the section, null when none was reported.
     */
    default TrafficInformation getTrafficInformation() {
        return null;
    }
}
