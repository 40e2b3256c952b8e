/*
 * LiveData for the mobility map state. When the configuration asks for persistent settings, it
 * stores item states, group flags, the current mode and the walk-circle flag before publishing a
 * non-null state.
 */
package de.talnolor.map.viewmodel

import androidx.lifecycle.MutableLiveData
import ellazo.MobilityMapState
import ellazo.MapPreferences

class SavedMobilitySettingsObserver(private val model: MapViewModel) : MutableLiveData<MobilityMapState?>() {

    override fun setValue(mapState: MobilityMapState?) {
        val config = model.mapConfiguration.value
        if (config?.saveSettingsPersistent == true && mapState != null) {
            with(MapPreferences.getStore(config, "mobilitymapsettings")) {
                val groups = mapState.featureGroups
                val trafficItems = groups.flatMap { it.quickSelectionItem }
                // Each item becomes "id#enabled", using the layer id first and the settings id
                // otherwise; items with neither are skipped. For example, layer a on and settings
                // b off give "a#true,b#false".
                put("featurelist", trafficItems.mapNotNull { item -> (item.layerRef?.id ?: item.settingsRef?.id)?.let { id -> "$id#${item.isEnabled}" } }.joinToString(separator = ","))
                // Group flags are stored by position alone, so they match groups only in this same
                // order.
                put("group_state", groups.map { it.enabled }.joinToString(separator = ","))
                put("currentmode", mapState.currentMode.id)
                put("walk_circles_enabled", mapState.walkCirclesEnabled.toString())
            }
        }
        super.setValue(mapState)
    }

}
