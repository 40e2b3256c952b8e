package ellazo

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import de.talnolor.data.GeoPoint
import de.talnolor.maps.MapLine
import de.talnolor.maps.ShapeStyle

/**
 * A map line as two Google map polylines: the line in its foreground colour over an outline in its background
 * colour. Made at once when the map is there, or from the settings kept here when the map comes ([build]).
 */
class LineObjectComponent(
    private val line: MapLine,
    var foregroundLine: Polyline?,
    var backgroundLine: Polyline?
) : MapObjectComponent {
    private var width = 0f
    private var outlineWidth = 0f
    private var lineZIndex = foregroundLine?.zIndex ?: 0f
    private var outlineZIndex = 0f
    private var visible = true
    private var style: ShapeStyle? = null
    var geodesic = false
    var points: List<GeoPoint> = line.lineAsList

    override val zIndex: Float
        get() = lineZIndex

    fun setWidth(width: Float) {
        this.width = width
        foregroundLine?.width = width
    }

    fun setOutlineWidth(outlineWidth: Float) {
        this.outlineWidth = outlineWidth
        backgroundLine?.width = outlineWidth
    }

    fun setZIndex(zIndex: Float) {
        lineZIndex = zIndex
        foregroundLine?.zIndex = zIndex
    }

    fun setOutlineZIndex(zIndex: Float) {
        outlineZIndex = zIndex
        backgroundLine?.zIndex = zIndex
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
        foregroundLine?.isVisible = visible
        backgroundLine?.isVisible = visible
    }

    /** The style's pattern goes on the line (the outline stays solid). */
    fun setStyle(style: ShapeStyle?) {
        this.style = style
        foregroundLine?.pattern = style?.let { ShapeStyleMapper.dashPatternFor(it) }
    }

    fun toLatLngList(): List<LatLng> = points.map { LatLng(it.latitude, it.longitude) }

    override fun build(context: Context, map: GoogleMap) {
        val latLngs = toLatLngList()
        backgroundLine = map.addPolyline(
            PolylineOptions().addAll(latLngs).width(outlineWidth).color(line.colorBg)
                .zIndex(outlineZIndex).geodesic(geodesic).visible(visible)
        )
        foregroundLine = map.addPolyline(
            PolylineOptions().addAll(latLngs).width(width).color(line.colorFg)
                .zIndex(lineZIndex).geodesic(geodesic).visible(visible)
                .pattern(style?.let { ShapeStyleMapper.dashPatternFor(it) })
        )
    }

    override fun remove() {
        foregroundLine?.remove()
        backgroundLine?.remove()
        foregroundLine = null
        backgroundLine = null
    }
}
