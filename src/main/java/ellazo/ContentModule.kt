package ellazo

import de.talnolor.data.Location

/**
 * One module of a location's content template (address, image, opening hours, ...): shows its part of
 * [Location] and tells whether it has anything to show.
 */
interface ContentModule {
    /** Shows the module's value of [location]; true when the module is visible afterwards. */
    fun bind(location: Location): Boolean
}
