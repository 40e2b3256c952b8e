package de.talnolor.maps.events

import de.talnolor.data.GeoPoint
import de.talnolor.maps.component.ZoomPositionBuilder

/**
 * A camera position of the map: what ZoomPositionBuilder sets and the map view model, the map screen and
 * the padding listener read.
 */
interface CameraEvent {
    val bounds: Array<out GeoPoint?>?
    val center: GeoPoint?
    val zoom: Float?
    val bearing: Float?
    val tilt: Float?
    val userInteraction: Boolean

    fun isAnimated(): Boolean

    fun toZoomPositionBuilder(): ZoomPositionBuilder?
}
