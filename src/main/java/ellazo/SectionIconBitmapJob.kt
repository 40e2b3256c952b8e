/*
 * Builds a map marker bitmap by drawing a scaled icon inside a background marker bitmap. A config
 * switch and a constructor flag decide whether the background is drawn under the icon or over it.
 * build returns null only when the background bitmap cannot be loaded. A missing icon still yields
 * the background alone.
 */
package ellazo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import de.talnolor.app.MainConfig
import de.talnolor.mapcore.R
import de.talnolor.utils.obtainResourceIdFromAttribute
import de.talnolor.utils.getScaledBitmapOrNull

class SectionIconBitmapJob(
        private val startMarkerRes: Int, private val drawableRes: Int,
        private val context: Context, private val showIconOnTop: Boolean
) {

    fun build(): Bitmap? {
        // The marker is drawn over the icon only when both the config switch and the constructor
        // flag are true.
        val showOnTop = MainConfig.instance.getBoolean("MAP_ROUTE_SHOW_LOCATION_MARKER_ON_TOP", false) && showIconOnTop
        val diameter = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_start_diameter)
        val border = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_start_outline)
        // When drawn on top, the caller's attribute is used at its own marker diameter dimension.
        // Otherwise a blank start marker is used at the plain diameter.
        val backgroundRes = if (showOnTop) startMarkerRes else R.attr.mapLocationMarkerStartBlanko

        val backgroundBMP = context.getScaledBitmapOrNull(context.applicationContext.obtainResourceIdFromAttribute(backgroundRes),
            if (showOnTop) context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_start_marker_diameter) else diameter
        )

        if(backgroundBMP == null) {
            return null
        }

        // The icon fills the circle minus the border on both sides: a diameter of 40 and a border
        // of 2 give 36.
        val iconBMP = context.getScaledBitmapOrNull(drawableRes,
                diameter - border * 2
        )

        // These offsets centre the diameter-sized circle inside a larger marker bitmap. For
        // example, a width of 60 and a diameter of 40 give an offset of 10. With a border of 2,
        // the rect then spans 12 to 48.
        val horizontalCenterOffset = if (showOnTop) (backgroundBMP.width - diameter) / 2f else 0f

        val verticalCenterOffset = if (showOnTop) (backgroundBMP.height - diameter) / 2f else 0f


        val destinationRect = RectF(
                border + horizontalCenterOffset,
                border + verticalCenterOffset,
                backgroundBMP.width - border - horizontalCenterOffset,
                backgroundBMP.height - border - verticalCenterOffset
        )

        // A background without a config falls back to ARGB_8888.
        val result = Bitmap.createBitmap(backgroundBMP.width, backgroundBMP.height, backgroundBMP.config ?: Bitmap.Config.ARGB_8888)

        with(Canvas(result)) {
            // Draw order sets the layering: the background goes first when it is underneath, and
            // last when it sits on top.
            if (!showOnTop) {
                drawBitmap(backgroundBMP, 0f, 0f, null)
            }
            iconBMP?.let {
                drawBitmap(iconBMP, null, destinationRect, Paint(Paint.ANTI_ALIAS_FLAG))
            }

            if (showOnTop){
                drawBitmap(backgroundBMP, 0f, 0f, null)
            }
        }

        return result
    }
}
