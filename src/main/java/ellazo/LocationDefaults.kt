package ellazo

import de.talnolor.data.Location
import de.talnolor.data.Stop

/**
 * Single shared instances, so callers reuse these visitors and stateless defaults.
 */
object LocationDefaults {
    @JvmField
    val mapMarkerVisitor: MapMarkerVisitor = MapMarkerVisitor()

    @JvmField
    val myLocationMapMarkerVisitor: MyLocationMapMarkerVisitor = MyLocationMapMarkerVisitor()

    @JvmField
    val stopMapMarkerVisitor: StopMapMarkerVisitor = StopMapMarkerVisitor()

    @JvmField
    val resultLocationMapMarkerVisitor: ResultLocationMapMarkerVisitor = ResultLocationMapMarkerVisitor()

    @JvmField
    val startMarkerVisitor: StartMarkerVisitor = StartMarkerVisitor()

    @JvmField
    val unknownLocation: Stop = Stop(Location("-"))
}
