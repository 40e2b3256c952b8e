/*
 * Puts a MapCircle onto a GoogleMap and takes it off again. build adds a Circle centred on the
 * circle's point and keeps the handle the map returns. remove uses that handle, so build has to
 * run first for remove to take anything off.
 */
package ellazo

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import de.talnolor.maps.MapCircle

/** A map circle as a Google map circle: stroked in the circle's colour and style, its radius in metres. */
class CircleObjectComponent(private val circle: MapCircle) : MapObjectComponent {
    /**
     * Null before build and after remove, so a repeated remove does nothing.
     */
    private var mapCircle: Circle? = null

    override val zIndex: Float
        get() = circle.zIndex.toFloat()

    override fun build(context: Context, map: GoogleMap) {
        // Only the stroke is set here, so the fill stays at the library default, and the radius is
        // in metres.
        mapCircle = map.addCircle(
            CircleOptions()
                .center(LatLng(circle.center.latitude, circle.center.longitude))
                .radius(circle.radius.toDouble())
                .strokeColor(circle.colorBg)
                .strokeWidth(circle.width)
                .strokePattern(ShapeStyleMapper.dashPatternFor(circle.style))
                .zIndex(zIndex)
        )
    }

    override fun remove() {
        mapCircle?.remove()
        mapCircle = null
    }
}
