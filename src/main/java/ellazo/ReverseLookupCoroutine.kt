/*
 * Reverse-geocodes a point into a Location, using the platform Geocoder for the name and a
 * coordinate text as fallback.
 */
package ellazo

import android.location.Address
import android.location.Geocoder
import de.talnolor.common.R
import de.talnolor.data.Location
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

suspend fun CoroutineScope.reverseLookup(request: ReverseLookupRequest): Location
{
    // The coordinate-based default stays if geocoding throws, finds nothing or yields an empty
    // name.
    var returnName = request.context.getString(R.string.haf_locating_default, request.point.latitude, request.point.longitude)

    try {
        val geocoder = Geocoder(request.context)
        val result = geocoder.getFromLocation(request.point.latitude, request.point.longitude, 1)
        val firstResult = if (result != null) ow.z<Address>(result) else null
        firstResult?.let { address ->
            ensureActive()
            val sb = StringBuilder()
            // Name parts join as street, number, locality: street A, number 5, locality B give "A
            // 5, B"; featureName stands in only when street and number are both empty.
            if (!address.thoroughfare.isNullOrEmpty()) {
                // thoroughfare = public street
                sb.append(address.thoroughfare)
            }
            if (!address.subThoroughfare.isNullOrEmpty()) {
                // subThoroughfare = street number
                if (sb.isNotEmpty()) sb.append(" ")
                sb.append(address.subThoroughfare)
            }
            if (sb.isEmpty() && !address.featureName.isNullOrEmpty()) {
                sb.append(address.featureName)
            }
            if (!address.locality.isNullOrEmpty()) {
                if (sb.isNotEmpty()) sb.append(", ")
                sb.append(address.locality)
            }
            // Address lines are used only when every field above was empty.
            if (sb.isEmpty()) {
                // Runs up to and including maxAddressLineIndex; lines are joined in order.
                for (i in 0..address.maxAddressLineIndex) {
                    sb.append(address.getAddressLine(i))
                    if (i < address.maxAddressLineIndex) sb.append(", ")
                }
            }
            if (sb.isNotEmpty()) {
                returnName = sb.toString()
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still ends; any other error keeps the default
        // name.
        if (e is CancellationException) {
            throw e
        }
    }
    return Location(
        name = returnName,
        type = 2,
        geoPoint = request.point,
        isCurrentPosition = request.type == 98,
        provider = request.provider
    )
}
