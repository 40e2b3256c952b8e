package ellazo

/**
 * Where navigation stands on a connection, as the navigation cards read it: whether it is active,
 * and the section and stop it has reached.
 */
data class NavigationProgress(val active: Boolean, val sectionIndex: Int, val stopIndex: Int)
