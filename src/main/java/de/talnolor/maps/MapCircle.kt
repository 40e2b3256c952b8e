/*
 * Describes a circle on the map by center and radius while filling in the MapShape properties,
 * with the foreground colour fixed at 0.
 */
package de.talnolor.maps

import de.talnolor.data.GeoPoint

data class MapCircle(
    val center: GeoPoint,
    val radius: Float,
    override val colorBg: Int,
    override var width: Float,
    override var style: ShapeStyle = ShapeStyle.DASHED_STROKED,
    override var zIndex: Int = 0,
    override var highlight: Boolean = false,
) : MapShape {
    override val colorFg: Int
        get() = 0
}
