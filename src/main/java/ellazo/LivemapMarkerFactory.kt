/*
 * Renders arrow marker bitmaps for live-map journeys and caches them by fill colour. Two config
 * flags, read once at construction, choose between a realtime delay colour, a fixed colour and a
 * product or fallback colour. One GradientDrawable loaded in init is recoloured and rendered on
 * each cache miss.
 */
package ellazo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.util.SparseArray
import androidx.core.content.ContextCompat
import de.talnolor.android.map.R
import de.talnolor.app.MainConfig
import de.talnolor.data.MatchingJourney
import de.talnolor.utils.toBitmap
import de.talnolor.utils.RealtimeFormatter

/**
 * Construction fails if the arrow resource is not a GradientDrawable.
 */
public class LivemapMarkerFactory(context: Context) {
    /**
     * Keyed by fill colour alone; the border depends only on fixedArrowColor, constant per
     * instance, so a hit carries the right border. Entries are never removed.
     */
    public val bitmapCache: SparseArray<Bitmap> = SparseArray<Bitmap>()

    public val fixedArrowColor: Boolean = MainConfig.instance.getBoolean("MAP_LIVEMAP_FIXED_ARROW_COLOR", false)

    public val arrowDrawable: GradientDrawable

    public val realtimeRing: Boolean = MainConfig.instance.getBoolean("LIVEMAP_MARKER_REALTIME_RING", false)

    public fun getMarkerBitmap(journey: MatchingJourney, enforceSignetColor: Boolean, context: Context): Bitmap {
        val ring: Boolean = realtimeRing
        val fixedColor: Boolean = fixedArrowColor
        val color: Int
        if (ring) {
            val formatter: RealtimeFormatter = RealtimeFormatter(context)
            var nextStop = journey.getNextStop()
            val realtimeStatus: Int = nextStop?.arrivalDelayColor ?: 0
            nextStop = journey.getNextStop()
            // With no next stop, delay is Int.MIN_VALUE and status 0, and both go to
            // getDelayColor.
            val delay: Int = if (nextStop != null) ChecksumUtil.minutesBetween(nextStop.rtArrivalTime, nextStop.arrivalTime) else Int.MIN_VALUE
            color = formatter.getDelayColor(realtimeStatus, delay, "livemap")
        } else {
            color = if (fixedColor) {
                ContextCompat.getColor(context, R.color.haf_livemap_arrow_bg)
            } else {
                // Reached only without the ring and the fixed colour: a non-base journey with
                // enforceSignetColor gets the fallback colour, any other the product icon's
                // background.
                if (enforceSignetColor && !journey.isBase() && !fixedColor) {
                    ContextCompat.getColor(context, R.color.haf_livemap_signet_product_fallback)
                } else {
                    journey.getJourney().product.icon.backgroundColor
                }
            }
        }
        val borderColor: Int
        if (fixedColor) {
            borderColor = ContextCompat.getColor(context, R.color.haf_livemap_arrow_border_fixed_bg_color)
        } else {
            borderColor = ContextCompat.getColor(context, R.color.haf_livemap_arrow_border)
        }
        var bitmap: Bitmap? = bitmapCache.get(color)
        if (bitmap == null) {
            // Recolours the shared drawable before rendering, so its state is that of the last
            // cache miss.
            arrowDrawable.setColor(color)
            arrowDrawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_livemap_stroke_width),
                borderColor)
            val created: Bitmap = arrowDrawable.toBitmap()
            bitmapCache.put(color, created)
            bitmap = created
        }
        return bitmap
    }

    init {
        val drawable: Any? = ContextCompat.getDrawable(context, R.drawable.haf_livemap_arrow)
        arrowDrawable = drawable as GradientDrawable
    }
}
