package ellazo

/**
 * The events a running navigation reports to its [NavigationListener]s.
 */
enum class NavigationEvent {
    NAVIGATION_PAUSED,
    NAVIGATION_STOPPED,
    /** The navigated trip's first section starts (its alarm). */
    TRIP_START
}
