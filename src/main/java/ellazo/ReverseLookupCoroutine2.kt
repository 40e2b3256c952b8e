/*
 * Turns a point into a name: a config flag, true by default, picks the HciLookupRequestFn or
 * ReverseLookupCoroutine path, each built from the same four arguments, runs it in withContext on
 * fo0.d, and casts the result to String?.
 */
package ellazo

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.data.GeoPoint
import kotlinx.coroutines.withContext

suspend fun getReverseLookupNameBlocked(
    context: Context?,
    point: GeoPoint?,
    mode: Int,
    option: Int?
): String? {
    return if (MainConfig.instance.getBoolean("LOCATION_REVERSE_LOOKUP_USE_HCI", true)) {
        val hciLookup = LocatingLocation(
            mode,
            context,
            point,
            option
        )
        withContext(fo0.d) {
            HciLookupRequestFn.execute(hciLookup)
        }

    } else {
        val defaultLookup = ContextGeoPoint(
            mode, context, point, option
        )
        withContext(fo0.d) {
            ReverseLookupCoroutine.execute(defaultLookup)
        }

    } as String?
}
