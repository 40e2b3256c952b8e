/*
 * Recomputes the settings-screen flag from the map view model and posts it.
 */
package de.talnolor.map.viewmodel

import ellazo.MappedLiveData

internal class SettingsScreenFlagUpdater(
    private val target: MappedLiveData<Boolean>,
    private val model: MapViewModel
) : Function0<Unit> {

    override fun invoke() {
        // Null foreground state or configuration counts as false, so both must be true.
        val enabled = model.mapInForeground.value == true
                && model.mapConfiguration.value?.isSettingsScreenEnabled == true
        postValue(target, enabled)
    }
}
