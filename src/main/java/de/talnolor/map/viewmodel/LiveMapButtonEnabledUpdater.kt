/*
 * Writes into the target whether the live-map button is enabled. A missing live map configuration
 * gives false.
 */
package de.talnolor.map.viewmodel

import de.talnolor.maps.data.MapConfiguration
import ellazo.MappedLiveData

internal class LiveMapButtonEnabledUpdater(private val target: MappedLiveData<Boolean>) : Function1<MapConfiguration, Unit> {

    override fun invoke(p1: MapConfiguration) {
        // Connection and journey filters both set disables the button. With only one filter set,
        // the livemapButton flag decides.
        val enabled = p1.liveMapConfiguration?.let { it.livemapButton && (!it.connectionFilter || !it.journeyFilter) } ?: false
        target.value = enabled
    }

}
