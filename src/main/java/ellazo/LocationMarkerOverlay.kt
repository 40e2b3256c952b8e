/*
 * Draws the current position on a MapView as a solid blue dot, with a translucent accuracy circle
 * when the accuracy is wider than the dot and a heading wedge when a positive bearing applies. The
 * paint, rectangle and point fields are reused and overwritten on every draw call.
 */
package ellazo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.location.Location

import de.talnolor.data.GeoPoint
import de.talnolor.haconmap.view.MapView

class LocationMarkerOverlay(ctx: Context, mapView: MapView) : LocationOverlay(ctx, mapView) {
    val mDensity: Float = ctx.resources.displayMetrics.density
    val mPaint = Paint()
    val mRectF = RectF()
    val mPoint = PointF()
    var mScreenPoint = Point()

    override fun draw(canvas: Canvas, mapView: MapView, lastFix: Location, myLocation: GeoPoint) {
        // A bearing of 0 or less falls back to defaultBearing, and if that is not positive either,
        // no wedge is drawn.
        val bias = if (lastFix.bearing > 0) lastFix.bearing else defaultBearing
        val radians = bias * Math.PI / 180.0

        // Converts the accuracy from meters to screen pixels at the current projection.
        val accuracyRadius = mapView.projection.metersToPixels(lastFix.accuracy)
        mScreenPoint = mapView.projection.toPixels(myLocation, mScreenPoint)
        mPaint.isAntiAlias = true
        mPaint.color = Color.BLUE

        // The dot is 8 dp, so at density 2 it is 16 px and the accuracy circle shows only above 16
        // px.
        val dotRadius = mDensity * 8f
        if (accuracyRadius > dotRadius) {
            // The circle is filled at alpha 50 and then stroked at 128 in the same color. Style
            // goes back to FILL so the dot below is solid.
            mPaint.alpha = 50
            canvas.drawCircle(mScreenPoint.x.toFloat(), mScreenPoint.y.toFloat(), accuracyRadius.toFloat(), mPaint)

            mPaint.alpha = 128
            mPaint.style = Paint.Style.STROKE
            canvas.drawCircle(mScreenPoint.x.toFloat(), mScreenPoint.y.toFloat(), accuracyRadius.toFloat(), mPaint)
            mPaint.style = Paint.Style.FILL
        }

        // Drawn after the accuracy circle so the opaque dot sits on top.
        mPaint.alpha = 255
        canvas.drawCircle(mScreenPoint.x.toFloat(), mScreenPoint.y.toFloat(), dotRadius, mPaint)

        if (bias > 0) {
            val arrowRadius = 9f * mDensity
            mRectF.left = mScreenPoint.x - arrowRadius
            mRectF.top = mScreenPoint.y - arrowRadius
            mRectF.right = mScreenPoint.x + arrowRadius
            mRectF.bottom = mScreenPoint.y + arrowRadius
            val path = Path()
            // Rotates the point (0, -13 dp), straight up, clockwise by the bearing. At 90 degrees
            // and density 1 it becomes (13, 0), to the right.
            mPoint.x = 0f
            mPoint.y = -13f * mDensity
            mPoint.x = (-mPoint.y * Math.sin(radians)).toFloat()
            mPoint.y = (mPoint.y * Math.cos(radians)).toFloat()

            path.moveTo(mScreenPoint.x + mPoint.x, mScreenPoint.y + mPoint.y)
            // Android angle 270 points straight up, so this 45 degree arc on the 9 dp circle is
            // centred on the tip. For example, bias 90 runs from 337.5 to 22.5, centred on the
            // right, and the lines to and from the tip close the wedge.
            path.arcTo(mRectF, bias + 247.5f, 45f, false)
            path.lineTo(mScreenPoint.x + mPoint.x, mScreenPoint.y + mPoint.y)
            canvas.drawPath(path, mPaint)
        }
    }
}
