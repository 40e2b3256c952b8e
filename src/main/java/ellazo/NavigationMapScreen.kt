package ellazo

import de.talnolor.map.screen.MapScreen

/**
 * The map that a started navigation opens (from the connection details and the navigation banner), in its
 * own view model scope ("NavigationMapScreenScope"); it shows what the map screen shows.
 */
class NavigationMapScreen : MapScreen()
