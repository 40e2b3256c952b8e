/*
 * Passes on only results with the booking map screen's request key. It unpacks the JsonParcel
 * stored under the coordinates key into a GeoLocation and hands it to the callback. If the parcel
 * or its content is missing, the callback is not called.
 */
package ellazo

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.utils.JsonParcel
import kotlinx.serialization.json.Json
import kotlin.Unit

class BookingMapResultListener(val callback: (GeoLocation) -> Unit) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey != "BookingMapScreen.fragment_result") {
            return
        }

        val serializer = GeoLocation.serializer()
        val decoded: GeoLocation? = result.getParcelable<JsonParcel>("BookingMapScreen.result_coordinates")?.let { jsonParcel ->
            when (val payload = jsonParcel.content) {
                is JsonParcel.Payload.FromGsonable -> {
                     payload.data as GeoLocation?
                }
                is JsonParcel.Payload.FromSerializableX<*> -> {
                     payload.data as GeoLocation?
                }
                is JsonParcel.Payload.FromBundle -> {
                    // A FromBundle payload carries JSON text; a null string gives null, and text
                    // that doesn't decode makes decodeFromString throw, which is not caught here.
                    val json = payload.json
                    json?.let { jsonString ->
                        Json.decodeFromString(serializer, jsonString)
                    }
                }
            }
        }

        val location = decoded
        location ?: return
        callback(location)
    }
}
