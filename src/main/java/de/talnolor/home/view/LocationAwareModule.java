package de.talnolor.home.view;

import de.talnolor.positioning.GeoPositioning;

/**
 * A home module that follows the device's position: the home screen's position updates reach it as {@link
 * #onPositionUpdate}.
 */
public interface LocationAwareModule extends HomeLocationSearch {

    /** The search's state, in the order of {@link HomeLocationSearch.LocationState}. */
    enum GpsStatus { FOUND, ERROR_NOTFOUND, ERROR_INACTIVE, TIMEOUT }

    /**
     * @param location the position found, null unless the status is {@link GpsStatus#FOUND}
     * @param updated whether no position was handed on since the search started
     */
    void onPositionUpdate(GeoPositioning location, GpsStatus status, boolean updated);

    @Override
    default void onLocationUpdate(GeoPositioning location, HomeLocationSearch.LocationState state, boolean firstFix) {
        onPositionUpdate(location, GpsStatus.valueOf(state.name()), firstFix);
    }
}
