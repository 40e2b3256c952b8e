/*
 * Applies a reverse-lookup result to the screen: with selectAfterLookup it opens a flyout for a
 * copy of the result, otherwise it selects the result and clears longClickPending.
 */
package de.talnolor.map.screen

import de.talnolor.android.map.R
import de.talnolor.data.Location

class ApplyLocationCoroutine(val selectAfterLookup: Boolean, val screen: MapScreen) {
    fun run(result: Location) {
        if (selectAfterLookup) {
            // A null flyoutEnabled value counts as disabled, so no flyout is shown.
            if (screen.isAdded && screen.mapViewModel.flyoutEnabled.value == true) {
                // drops the "haf_" prefix of the resource name
                val simpleName: String =
                    screen.resources.getResourceEntryName(R.drawable.haf_loc_addr).substring(4)
                val namedResult = result.copy(type = 2, iconResource = simpleName)

                screen.showLocationFlyout(namedResult, null, false) {}
            }
        } else {
            screen.mapViewModel.select(result, true)
            screen.longClickPending = false
        }
    }
}
