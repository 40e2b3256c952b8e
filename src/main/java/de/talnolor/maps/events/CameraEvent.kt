/*
 * Describes a map camera change: any view value may be null, but userInteraction and isAnimated
 * always give an answer.
 */
package de.talnolor.maps.events

import de.talnolor.data.GeoPoint
import de.talnolor.maps.component.ZoomPositionBuilder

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
