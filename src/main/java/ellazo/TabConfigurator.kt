/*
 * Plays two roles with the same two fields. As a TabLayoutMediator strategy it casts owner to
 * TabbedViewPagerHelper and tabs to a TabItem list, then labels and badges each tab. As a map
 * marker listener it casts them to MarkerRegistry and a location picker listener. Each path throws
 * ClassCastException if the fields hold other types.
 */
package ellazo

import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.talnolor.ui.view.TabbedViewPagerHelper

class TabConfigurator(private val owner: Any, private val tabs: Any) :
    GoogleMap.OnMarkerClickListener, TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val instance = owner as TabbedViewPagerHelper
        val tabsList = tabs as List<TabItem>

        // Icon tabs carry the title only as a content description, while other styles show it as
        // text. A tab with no parent throws IllegalArgumentException.
        if (instance.tabStyle == TabbedViewPagerHelper.TabStyle.ICON) {
            val title = tabsList[position].titleRes
            val parent = tab.parent ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
            tab.contentDescription = parent.resources.getText(title)
        } else {
            tab.setText(tabsList[position].titleRes)
        }

        // A badge of 0 or the TEXT style gives no icon. For example, ICON style with a nonzero
        // badge loads that drawable.
        val badgeToUse = tabsList[position].badge
            .takeIf { it.toInt() != 0 && instance.tabStyle != TabbedViewPagerHelper.TabStyle.TEXT }

        badgeToUse?.let { realBadge ->
            val badgeRes = realBadge.toInt()
            tab.icon = ContextCompat.getDrawable(
                tab.parent?.context ?: throw IllegalArgumentException("Tab not attached to a TabLayout"),
                badgeRes
            )
        }
    }

    override fun onMarkerClick(mapMarker: Marker): Boolean {
        val instance = owner as MarkerRegistry
        val viewModel = tabs as LocationPicker.Listener

        // Uses the marker's own location first, then its fallback, then the location of its parent
        // marker.
        when {
            instance.locationOf(mapMarker) != null -> (viewModel as LocationPickerListener).onLocationPicked(instance.locationOf(mapMarker))
            instance.fallbackLocationOf(mapMarker) != null -> (viewModel as LocationPickerListener).onLocationPicked(instance.fallbackLocationOf(mapMarker))
            else -> (viewModel as LocationPickerListener).onLocationPicked(instance.locationOf(instance.parentOf(mapMarker)))
        }

        // Returning false lets the map also run its default marker-click behaviour.
        return false
    }
}
