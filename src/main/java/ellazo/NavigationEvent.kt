package ellazo

/**
 * The events a running navigation reports to its [NavigationListener]s.
 */
enum class NavigationEvent {
    NAVIGATION_PAUSED,
    NAVIGATION_STOPPED
}
