/*
 * Exposes the receiver's _airFleet as a bound, mutable property reference.
 */
package ellazo

import kotlin.reflect.KMutableProperty0

fun AirFleetProperty(receiver: EcoParams): KMutableProperty0<HCIEcoAircraftFleet?> {
    return receiver::_airFleet
}
