/*
 * Wraps a MapCircle as a MapShapeComponent by copying its center, radius, colors, width, style and
 * highlight flag once, when the object is built. The mutable fields can then change without
 * touching the circle. Both markInvalid and remove call remove on the handle's service, do nothing
 * while handle is null, and rethrow a RemoteException wrapped in WrappedRuntimeException2.
 */
package ellazo

import android.os.RemoteException
import de.talnolor.data.GeoPoint
import de.talnolor.maps.MapCircle
import de.talnolor.maps.ShapeStyle
import de.talnolor.maps.marker.MapShapeComponent

class CircleShapeComponent(circle: MapCircle) : MapShapeComponent {

    val center: GeoPoint

    val radius: Float

    /**
     * Starts null, so markInvalid and remove do nothing until a handle is assigned.
     */
    var handle: RemoteHandle?

    override val id: String?

    override var color: Int

    override var outlineColor: Int

    override var hasOutline: Boolean

    override var isVisible: Boolean

    override var width: Float

    override var outlineWidth: Float

    override var zIndex: Float

    override var outlineZIndex: Float

    override var style: ShapeStyle

    override fun markInvalid() {
        try {
            this.handle?.let { it.service.remove() }
        } catch (exception: RemoteException) {
            throw WrappedRuntimeException2(exception)
        }
    }

    override fun remove() {
        try {
            this.handle?.let { it.service.remove() }
        } catch (exception: RemoteException) {
            throw WrappedRuntimeException2(exception)
        }
    }

    init {
        this.center = circle.center
        this.id = null
        this.handle = null
        this.color = circle.colorBg
        this.outlineColor = circle.colorFg
        this.hasOutline = circle.highlight
        this.isVisible = true
        this.radius = circle.radius
        this.width = circle.width
        this.outlineWidth = 0f
        // The circle's z-index is raised by 1005, so a circle at zIndex 2 gets 1007.
        this.zIndex = circle.zIndex + 1005f
        this.outlineZIndex = 0f
        this.style = circle.style
    }
}
