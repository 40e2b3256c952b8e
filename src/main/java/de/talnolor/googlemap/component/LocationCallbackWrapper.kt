package de.talnolor.googlemap.component

import de.talnolor.maps.listener.MapEventCallback
import ellazo.CallbackReference

/**
 * Extension of [CallbackReference] to hold any callbacks that
 * match [MapEventCallback].
 */
class LocationCallbackWrapper(callback: MapEventCallback?) : CallbackReference<MapEventCallback>(callback)
