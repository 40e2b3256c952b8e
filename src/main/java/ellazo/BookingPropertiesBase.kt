/*
 * Abstract serializable base declaring optional start and end locations and times for booking
 * properties.
 */
package ellazo

import kotlinx.serialization.Serializable

@Serializable
abstract class BookingPropertiesBase {
    abstract val endLocation: GeoLocation?
    abstract val endTime: String?
    abstract val startLocation: GeoLocation?
    abstract val startTime: String?
}
