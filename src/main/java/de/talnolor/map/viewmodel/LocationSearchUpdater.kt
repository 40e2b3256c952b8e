/*
 * Recomputes whether location search is enabled from three map view model values and posts the
 * result.
 */
package de.talnolor.map.viewmodel

import ellazo.MappedLiveData

internal class LocationSearchUpdater(private val target: MappedLiveData<Boolean>, private val model: MapViewModel) :
    Function0<Unit> {
    override fun invoke() {
        // A true configuration flag decides alone; otherwise both values must be true, and null
        // counts as false.
        val enabled = if (model.mapConfiguration.value?.isLocationSearchEnabled == true) {
            true
        } else {
            (model.mapInForeground.value == true && model.searchActive.value == true)
        }
        postValue(target, enabled)
    }
}
