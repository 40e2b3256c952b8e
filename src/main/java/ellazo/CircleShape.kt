/*
 * Adapts a MapCircle to MapShapeComponent by copying its colours, width, center, radius, highlight
 * flag and style when constructed. It also keeps a CircleOverlay built from the same circle;
 * markInvalid and remove both set this shape as that overlay's mapComponent.
 */
package ellazo

import de.talnolor.data.GeoPoint
import de.talnolor.maps.MapCircle
import de.talnolor.maps.ShapeStyle
import de.talnolor.maps.marker.MapShapeComponent

class CircleShape(circle: MapCircle) : MapShapeComponent {
    override var color: Int = circle.colorBg
    override var outlineColor: Int = circle.colorFg
    /**
     * Shifts the circle's z-index by a fixed 1005, so a circle at zIndex 2 becomes 1007.
     */
    override var zIndex: Float = circle.zIndex.plus(1005f)

    override var width: Float = circle.width

    val center: GeoPoint = circle.center
    val radius: Float = circle.radius

    override var isVisible = true
    override var outlineZIndex = 0f
    override var outlineWidth: Float = 0f
    override var hasOutline: Boolean = circle.highlight
    override val id: String? = null
    override var style: ShapeStyle? = circle.style
    internal val helper: CircleOverlay = CircleOverlay(circle)

    override fun markInvalid() {
        helper.mapComponent = this
    }

    override fun remove() {
        helper.mapComponent = this
    }

}
