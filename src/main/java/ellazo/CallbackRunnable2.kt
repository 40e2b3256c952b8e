/*
 * Delivers one of two results chosen by type: type 0 treats value as a Location and passes it to
 * the map callback's onLocationClicked as a LocationGeoEvent with NORMAL params. Any other type
 * casts owner, callback and value to a callback wrapper, a ResponseCallback and a CallResponse, so
 * wrong types throw ClassCastException.
 */
package ellazo

import de.talnolor.data.Location
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.events.LocationGeoEvent
import de.talnolor.maps.listener.MapEventCallback
import java.io.IOException
import kotlin.Unit

/**
 * Type 0 reports a clicked location to a map callback, any other type delivers the result
 * of a call to its callback.
 */
public class CallbackRunnable2(val owner: Any, val callback: Any, val value: Any, val type: Int) : Runnable {
    override fun run(): Unit {
        when (type) {
            0 -> {
                val loc = value as Location
                val event = LocationGeoEvent(loc, LocationParams(loc, LocationParamsType.NORMAL))
                (callback as MapEventCallback).onLocationClicked(event)
            }
            else -> {
                val wrapper = owner as ExecutorCallAdapter.ExecutorCall.CallbackWrapper
                val responseCallback = callback as ResponseCallback
                val response = value as CallResponse
                val call = wrapper.call
                // A canceled delegate turns the response into an IOException failure, so
                // onResponse is never reached in that case.
                if (call.delegate.isCanceled()) {
                    responseCallback.onFailure(call, IOException("Canceled"))
                } else {
                    responseCallback.onResponse(call, response)
                }
            }
        }
    }
}
