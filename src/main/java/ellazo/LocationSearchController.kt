package ellazo

import de.talnolor.data.Location

/** Opens the screens that the location search hands a location on to. */
object LocationSearchController {
    /**
     * Opens the refinement of a location that needs one (a free text or an ambiguous match): the
     * verify list of [LocationVerifyFragment] with [locatingType]; its pick goes to [target].
     *
     * @param favoriteButtons non-zero shows the favourite buttons on the rows
     */
    @JvmStatic
    fun openRefinement(
        navigator: Navigator,
        location: Location,
        target: LocationResultTarget,
        favoriteButtons: Int,
        locatingType: Int
    ) {
        LocationVerifyFragment.showLocationVerify(navigator, location, target, locatingType, favoriteButtons != 0)
    }
}
