package de.talnolor.home.view;

import de.talnolor.positioning.GeoPositioning;

/**
 * A home module that follows the device's position: the home screen's position updates reach it as {@link
 * #onLocationResult}.
 */
public interface LocationCallback extends HomeLocationSearch {

    /** The search's state, in the order of {@link HomeLocationSearch.LocationState}. */
    enum SearchResult { FOUND, ERROR_NOTFOUND, ERROR_INACTIVE, TIMEOUT }

    /**
     * @param positioning the position found, null unless the result is {@link SearchResult#FOUND}
     * @param firstFix whether no position was handed on since the search started
     */
    void onLocationResult(GeoPositioning positioning, SearchResult result, boolean firstFix);

    @Override
    default void onLocationUpdate(GeoPositioning location, HomeLocationSearch.LocationState state, boolean firstFix) {
        onLocationResult(location, SearchResult.valueOf(state.name()), firstFix);
    }
}
