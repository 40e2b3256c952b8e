package ellazo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import de.talnolor.maps.utils.getIconDimen

/**
 * Draws a marker's look (MarkerAppearance) into its image: its drawables side by side at the marker size of
 * its style, each on a disc of its background colour and tinted in its foreground colour where these are
 * set. The images are kept per appearance (MarkerAppearanceCache).
 */
object IMapIconProvider {

    private val cache = MarkerAppearanceCache()

    suspend fun createIconImageOnContext(context: Context, appearance: MarkerAppearance): MarkerBitmap {
        cache.get(appearance)?.let { return it }
        val size = if (appearance.style.markerSize == MarkerSize.HIDDEN) 1
            else context.resources.getDimensionPixelSize(appearance.style.markerSize.getIconDimen()).coerceAtLeast(1)
        val drawables = appearance.drawables.filter { it.drawable != 0 }
        val bitmap = Bitmap.createBitmap(size * drawables.size.coerceAtLeast(1), size, Bitmap.Config.ARGB_8888)
        if (appearance.style.markerSize != MarkerSize.HIDDEN) {
            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            drawables.forEachIndexed { index, item ->
                val left = index * size
                item.backgroundColor?.let {
                    paint.color = it
                    canvas.drawCircle(left + size / 2f, size / 2f, size / 2f, paint)
                }
                ContextCompat.getDrawable(context, item.drawable)?.mutate()?.let { drawable ->
                    item.foregroundColor?.let { drawable.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN) }
                    drawable.setBounds(left, 0, left + size, size)
                    drawable.draw(canvas)
                }
            }
        }
        return MarkerBitmap(bitmap).also { cache.put(appearance, it) }
    }
}
