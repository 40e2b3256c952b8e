/*
 * Resolves point to a Location and hands it to ApplyLocationCoroutine on the main dispatcher. A
 * MainConfig flag, which defaults to true, picks HciLookupRequestFn or ReverseLookupFn, and either
 * one runs on Dispatchers.IO.
 */
package de.talnolor.map.screen

import de.talnolor.app.MainConfig
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import ellazo.HciLookupRequestFn
import ellazo.LocatingLocation
import ellazo.ContextGeoPoint
import ellazo.ReverseLookupFn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class ReverseLookupCoroutine(val screen: MapScreen, val point: GeoPoint, val selectAfterLookup: Boolean) {
    suspend fun run(scope: CoroutineScope) {
        var ctx = screen.requireContext()
        val result: Location = if (MainConfig.instance.getBoolean("LOCATION_REVERSE_LOOKUP_USE_HCI", true))
            withContext(Dispatchers.IO, HciLookupRequestFn(LocatingLocation(4, ctx, point, null)))
        else withContext(Dispatchers.IO, ReverseLookupFn(ContextGeoPoint(4, ctx, point, null)))
        // If the caller's scope was cancelled during the lookup, the result is dropped and the
        // screen is left untouched.
        if (scope.isActive) {
            withContext(Dispatchers.Main) {
                ApplyLocationCoroutine(selectAfterLookup, screen).run(result)
            }
        }
    }
}
