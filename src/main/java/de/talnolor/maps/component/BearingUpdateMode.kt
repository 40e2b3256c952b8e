package de.talnolor.maps.component

/**
 * How the own position marker turns: REGULAR follows the location's bearing, ACTIVE_COMPASS the compass
 * sensor (the map components register the bearing listener with interval -1 for it).
 */
enum class BearingUpdateMode {
    REGULAR,
    ACTIVE_COMPASS,
}
