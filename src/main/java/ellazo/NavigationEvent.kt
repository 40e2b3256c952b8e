package ellazo

/**
 * The events a running navigation reports to its [NavigationListener]s.
 *
 * The order counts: NavigationService, NavigationBannerView and the connection details pick events
 * by ordinal, 0 for a navigation that has started (foreground service, banner shown) and 3 for one
 * that has stopped (service ended, banner hidden).
 */
enum class NavigationEvent {
    /** The navigation has started (its start finished after the connection loaded). */
    startFinished,
    /** The navigation follows the traveller's position again (after a pause). */
    positionChanged,
    NAVIGATION_PAUSED,
    NAVIGATION_STOPPED,
    /** The navigated trip's first section starts (its alarm). */
    TRIP_START
}
