/*
 * Reads the QR-code flag from a MapConfiguration as a reusable one-argument function object.
 */
package de.talnolor.map.viewmodel

import de.talnolor.maps.data.MapConfiguration

internal object QrCodeEnabledSelector : Function1<MapConfiguration, Boolean> {
    override fun invoke(configuration: MapConfiguration): Boolean {
        return configuration.isQrCodeEnabled
    }
}
