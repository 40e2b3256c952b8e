/*
 * A callable that selects the given location in the flyout's map view model, always passing true.
 */
package ellazo

import de.talnolor.data.Location
import de.talnolor.maps.flyout.LocationListFlyoutProvider
import kotlin.Unit

public class SelectLocationAction(public val flyout: LocationListFlyoutProvider) : (Location) -> Unit {

    override fun invoke(location: Location) {
        flyout.mapViewModel.select(location, true)
    }
}
