package ellazo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import de.talnolor.data.history.SmartLocation
import de.talnolor.mapcore.R
import de.talnolor.maps.LocationParamsType
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.getScaledBitmapOrNull
import de.talnolor.utils.obtainResourceIdFromAttribute
import de.talnolor.utils.scale
import de.talnolor.utils.toBitmap

/**
 * Marker bitmaps of a route's stops (MapData): the start, change and destination markers carry the
 * product's icon in a marker frame (SectionIconBitmapJob), a via stop the via marker, and an intermediate
 * stop a dot in the product's colour.
 */
object MarkerIconFactory {

    fun createMarkerIcon(
        context: Context,
        type: LocationParamsType,
        provider: ProductResourceProvider,
        showIconOnTop: Boolean
    ): Bitmap? {
        val changeDiameter = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_change_diameter)
        return when (type) {
            LocationParamsType.START ->
                SectionIconBitmapJob(R.attr.mapProdMarkerA, provider.drawableResourceId, context, showIconOnTop).build()
            LocationParamsType.DESTINATION ->
                SectionIconBitmapJob(R.attr.mapProdMarkerB, provider.drawableResourceId, context, showIconOnTop).build()
            LocationParamsType.VIA ->
                context.getScaledBitmapOrNull(
                    context.applicationContext.obtainResourceIdFromAttribute(R.attr.mapProdMarkerVia), changeDiameter
                )
            LocationParamsType.STOPOVER -> {
                val dot = Bitmap.createBitmap(changeDiameter, changeDiameter, Bitmap.Config.ARGB_8888)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                val radius = changeDiameter / 2f
                paint.color = Color.WHITE
                Canvas(dot).drawCircle(radius, radius, radius, paint)
                paint.color = provider.backgroundColor.takeIf { it != 0 } ?: provider.foregroundColor
                Canvas(dot).drawCircle(radius, radius, radius * 0.7f, paint)
                dot
            }
            else ->
                SectionIconBitmapJob(R.attr.mapLocationMarkerStartBlanko, provider.drawableResourceId, context, showIconOnTop).build()
        }
    }

    /** A saved place's marker: its own picture, else its icon's, at the favourite marker's size. */
    fun createTakeMeMarkerIcon(context: Context, smartLocation: SmartLocation): Bitmap? {
        val bitmap = smartLocation.bitmap ?: smartLocation.getDrawable(context)?.toBitmap()
        return bitmap.scale(context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_favorite_diameter))
    }
}
