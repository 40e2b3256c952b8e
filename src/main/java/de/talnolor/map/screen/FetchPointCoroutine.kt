/*
 * Runs the reverse lookup for point on Dispatchers.Default, handing it the withContext scope so it
 * can check that this scope is still active.
 */
package de.talnolor.map.screen

import de.talnolor.data.GeoPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchPointCoroutine(val screen: MapScreen, val point: GeoPoint, val selectAfterLookup: Boolean) {
    suspend fun run() {
        withContext(Dispatchers.Default) {
            val reverseLookup = ReverseLookupCoroutine(screen, point, selectAfterLookup)
            reverseLookup.run(this)
        }
    }
}
