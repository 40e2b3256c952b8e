/*
 * Recomputes live-map button visibility on each selection change, reading the model's current
 * configuration rather than one passed in.
 */
package de.talnolor.map.viewmodel

import ellazo.MappedLiveData
import ellazo.LiveMapSelection

internal class LiveMapButtonVisibilityUpdater(private val target: MappedLiveData<Boolean>, private val model: MapViewModel) : Function1<LiveMapSelection, Unit> {

    override fun invoke(p1: LiveMapSelection) {
        val config = model.mapConfiguration.value
        val livemapConfig = config?.liveMapConfiguration
        // A selected connection or journey keeps the button visible even with both filters on. For
        // example, filters true/true with a journey set gives true, and with nothing selected
        // gives false.
        val visible = config != null && livemapConfig != null && livemapConfig.livemapButton && (!livemapConfig.connectionFilter || !livemapConfig.journeyFilter || p1.connection != null || p1.journey != null)
        target.value = visible
    }

}
