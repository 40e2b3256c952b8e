/*
 * Observer serving two map screen updates, selected by kind. Kind 0 opens a location list flyout,
 * and any other kind replaces the map gestures' collapse and expand animators. The casts assume
 * each kind is paired with the matching value type and screen subclass, otherwise they throw.
 */
package ellazo

import androidx.lifecycle.Observer
import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.flyout.LocationListFlyoutProvider
import kotlin.Unit

class MapScreenObserver2(val screen:MapScreen,val kind:Int):Observer<Any?>
{
    override fun onChanged(value:Any?)
    {
        when(kind)
        {
            0 ->
            {
                // The value carries no data. favoriteLocationsProvider must be non-null here or
                // the call throws.
                value as Unit
                screen.mapViewModel.showFlyout(
                    LocationListFlyoutProvider(
                        screen.requireActivity(), screen.mapViewModel, screen.overlayController, screen.favoriteLocationsProvider!!
                    ), false, true
                )
            }
            else ->
            {
                screen as ExpandableMapScreen
                value as List<AnimatorCreators>
                screen.mapInputLayout.mapGestures.apply {
                    // Clearing first makes each update replace the animators, so a list of two
                    // creators leaves exactly two in each list.
                    collapseAnimators.clear()
                    expandAnimators.clear()
                    for (creators in value) {
                        screen.mapInputLayout.mapGestures.apply {
                            collapseAnimators.add(creators.collapseAnimatorCreator)
                            expandAnimators.add(creators.expandAnimatorCreator)
                        }
                    }
                }
            }
        }
    }
}
