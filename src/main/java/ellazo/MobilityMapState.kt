/*
 * Immutable snapshot of the mobility map's quick-selection groups, walk-circle toggle and current
 * mode, with a lookup for the traffic item.
 */
package ellazo

import de.talnolor.maps.pojo.MapMode
import de.talnolor.maps.pojo.QuickSelectionGroup
import de.talnolor.maps.pojo.QuickSelectionItem

data class MobilityMapState(val featureGroups: List<QuickSelectionGroup>,
                            val walkCirclesEnabled: Boolean,
                            val currentMode: MapMode ){
    fun findTrafficItem(): QuickSelectionItem?{
        val items = ArrayList<QuickSelectionItem>()
        featureGroups.forEach {
            items.addAll(it.quickSelectionItem)
        }
        // Flattens all groups in order and returns the first item whose settings reference id is
        // "TRAFFIC", or null when nothing matches or there are no groups.
        return items.firstOrNull { item -> item.settingsRef?.id =="TRAFFIC" }
    }
}
