package de.talnolor.maps.events;

import de.talnolor.data.GeoPoint;

import ellazo.MapEvent;

/**
 * Abstract base class for all event types that feature a GeoPoint
 */
public abstract class GeoEvent extends MapEvent {

    /**
     * May be null when the event has no location.
     */
    public final GeoPoint geoPoint;

    /**
     * The constructor takes a nullable geo point to indicate the event's location
     *
     * @param geoPoint the nullable geo point of this event
     */
    public GeoEvent(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    /**
     * Returns the geopoint of this event. Can be null if no GeoPoint is available
     *
     * @return the nullable geo point of this event
     */
    public GeoPoint getGeoPoint() {
        return geoPoint;
    }
}
