package de.talnolor.home.view

import de.talnolor.positioning.GeoPositioning

/**
 * A home module that follows the device's position, which the home screen searches while it is
 * shown.
 */
interface HomeLocationSearch {
    enum class LocationState { FOUND, ERROR_NOTFOUND, ERROR_INACTIVE, TIMEOUT }

    /**
     * @param location the position found, null unless [state] is [LocationState.FOUND]
     * @param firstFix whether no position was handed on since the search started
     */
    fun onLocationUpdate(location: GeoPositioning?, state: LocationState, firstFix: Boolean)
}
