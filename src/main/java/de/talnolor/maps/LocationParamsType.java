package de.talnolor.maps;

/**
 * Kinds of location markers shown on the map. Each constant names the role a marker plays there.
 */
public enum LocationParamsType {
    /** Start marker displayed in context of the map component */
    START,
    /** Destination marker displayed in context of the map component */
    DESTINATION,
    /** Intermediate marker (via) displayed in context of the map component */
    VIA,
    /** Stopover marker displayed in context of the map component */
    STOPOVER,
    /** Change marker displayed in context of the map component */
    CHANGE,
    /** Regular marker displayed in context of the map component */
    NORMAL,
    /** Deactivated marker displayed in context of the map component */
    DEACTIVATED,
    /** Bubble marker displayed in context of the map component */
    BUBBLE,
    /** Traffic jam report displayed in context of the map component */
    TRAFFIC,
    /** Favorites displayed in context of the map component */
    FAVORITE,
    /** Cluster item displayed in context of the map component */
    CLUSTER,
    /** Labeled item displayed in context of the map component */
    LABELED
}
