/*
 * Draws a MapCircle on the map as an unfilled outline. The paint is set up once from the circle's
 * stroke width, color and optional shape style, and each draw projects the circle's center and
 * radius into pixels.
 */
package ellazo

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
import de.talnolor.haconmap.view.MapView
import de.talnolor.maps.ShapeStyle

class CircleOverlay(val circle: MapCircle) : MapOverlay() {

    val point = Point()
    val paint = Paint()

    init {

        paint.apply {
            strokeWidth = circle.strokeWidth
            color = circle.color
            style = Paint.Style.STROKE
            pathEffect = circle.shapeStyle?.let {
                when (it) {
                    ShapeStyle.DOTTED_STROKED -> {
                        // Dotted uses 10 px on, 10 px off; dashed uses 20 px on, 20 px
                        // off.
                        DashPathEffect(floatArrayOf(10f, 10f), 0f)
                    }
                    ShapeStyle.DASHED_STROKED -> {
                        DashPathEffect(floatArrayOf(20f, 20f), 0f)
                    }
                    else -> null
                }
            }
        }

        // The overlay's key is copied from the circle.
        key = circle.key
    }

    override fun draw(canvas: Canvas, mapView: MapView) {

        // The point field is passed as the target for the projection and reused on every draw.
        val position = mapView.projection.toPixels(circle.center, point)

        // The radius is converted again on each draw, so the outline follows the projection in use
        // at that time.
        val radius = mapView.projection.metersToPixels(circle.radius)

        canvas.drawCircle(position.x.toFloat(), position.y.toFloat(), radius, paint)
    }
}
