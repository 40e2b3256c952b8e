package de.talnolor.maps.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import de.talnolor.app.MainConfig
import de.talnolor.data.GeoRect
import de.talnolor.data.Location
import de.talnolor.mapcore.R
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.data.MapData
import de.talnolor.maps.pojo.BoundingBox
import de.talnolor.utils.getHciVersionCode
import de.talnolor.utils.obtainResourceIdFromAttribute
import de.talnolor.utils.createScaledBadgedBitmap
import de.talnolor.utils.LocationResourceProvider

import ellazo.IMapIconProvider
import ellazo.MarkerSize
import ellazo.ResultType

import kotlinx.coroutines.runBlocking

/**
 * Creates a bitmap for the map marker of the given location params, based on the params set
 */
fun createSelectedBitmap(context: Context, lp: LocationParams): Bitmap? {
    val markerAppearance = lp.markerAppearance
    return when {
        // A marker appearance takes precedence over bitmap, resource and type, and the icon is
        // built synchronously on the calling thread.
        markerAppearance != null -> runBlocking {
            IMapIconProvider.createIconImageOnContext(context, markerAppearance).containerBitmap
        }
        else -> {
            // An explicit bitmap wins over the resource id, and a resource id of 0 means none, so
            // bmp may stay null.
            val bmp = lp.bitmap ?: if (lp.resource != 0) {
                BitmapFactory.decodeResource(context.resources, lp.resource)
            } else null
            when (lp.type) {
                LocationParamsType.FAVORITE -> {
                    // The appearance-based size only applies if markerAppearance is non-null,
                    // otherwise the favorite diameter is used.
                    val markerSize = context.resources.getDimensionPixelSize(
                        lp.markerAppearance?.let { it.style.markerSize.getIconDimen() }
                            ?: R.dimen.haf_map_marker_favorite_diameter
                    )
                    val anchorX = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_favorite_selected_anchor_x)
                    val anchorY = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_favorite_selected_anchor_y)
                    val drawable = LocationResourceProvider(context, lp.location).mapDrawable
                    val backgroundColor = context.applicationContext.obtainResourceIdFromAttribute(R.attr.mapFavoriteMarker).let { colorResId ->
                        ContextCompat.getDrawable(context, colorResId)
                    }
                    drawable.createScaledBadgedBitmap(backgroundColor, markerSize, anchorX, anchorY, lp.anchor.x, lp.anchor.y, true, PorterDuffColorFilter(haloColor(context), PorterDuff.Mode.SRC_IN))
                }
                else -> {
                    // Without a bitmap or resource a non-favorite marker yields null rather than a
                    // highlighted bitmap.
                    bmp?.let { createSelectedBitmap(context, it, lp.anchor.x, lp.anchor.y) }
                }
            }
        }
    }
}

/**
 * Helper function to create a highlighted bitmap for the marker, the anchor attributes have sensible defaults but can still be passed explicitly
 */
fun createSelectedBitmap(context: Context, original: Bitmap, anchorX: Float = 0.5f, anchorY: Float = 0.5f): Bitmap {
    val scaleFactor = context.resources.run {
        TypedValue().also {
            getValue(R.dimen.haf_map_marker_halo_scalefactor, it, true)
        }
    }

    // The scaled copy is recolored to the halo color and drawn behind the original, so its size
    // sets the halo margin, e.g. factor 1.5 turns 40x40 into 60x60.
    val padded = Bitmap.createScaledBitmap(
        original,
        (scaleFactor.float * original.width).toInt(),
        (scaleFactor.float * original.height).toInt(),
        true
    )

    val paddedCanvas = Canvas(padded)
    val paint = Paint()
    paint.isAntiAlias = true
    paint.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.haf_map_marker_halo), PorterDuff.Mode.SRC_ATOP)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    // SRC_IN keeps only pixels where the copy itself is opaque, so the halo follows the marker's
    // shape.
    paddedCanvas.drawBitmap(padded, 0f, 0f, paint)

    val bmp = Bitmap.createBitmap(padded.width, padded.height, Bitmap.Config.ARGB_8888)
    bmp.density = original.density

    with(Canvas(bmp)) {
        // The anchor splits the spare margin, e.g. margin 20 and anchor 0.5 give 10 on each side,
        // while anchor 0 puts the original at the left and top edges.
        val destRect = RectF(
            anchorX * (padded.width - original.width),
            anchorY * (padded.height - original.height),
            width - (((padded.width - original.width) - (anchorX * (padded.width - original.width)))),
            height - (((padded.height - original.height) - (anchorY * (padded.height - original.height))))
        )
        // The paint still holds the tint filter and xfermode from the halo pass, so it is reset
        // before drawing onto the transparent bitmap.
        paint.reset()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.alpha = context.resources.getInteger(R.integer.haf_map_marker_halo_alpha)
        drawBitmap(padded, 0f, 0f, paint)
        drawBitmap(original, null, destRect, null)
    }
    // padded is only drawn into bmp and is not returned, so it can be recycled here.
    padded.recycle()
    return bmp
}

fun MarkerSize.getIconDimen() = when (this) {
    MarkerSize.DOT -> R.dimen.haf_map_marker_size_dot
    MarkerSize.SMALL -> R.dimen.haf_map_marker_size_small
    // Below HCI version 157 the normal size maps to the older default diameter; a hidden marker is not
    // drawn, so it takes the normal size.
    MarkerSize.NORMAL, MarkerSize.HIDDEN -> if (getHciVersionCode() < 157) R.dimen.haf_map_marker_default_diameter else R.dimen.haf_map_marker_size_normal
    MarkerSize.LARGE -> R.dimen.haf_map_marker_size_large
}

/**
 * The alpha resource always replaces the alpha of the given or default halo color.
 */
fun haloColor(context: Context, color: Int ? = null) =
    ColorUtils.setAlphaComponent(
        color ?: ContextCompat.getColor(context, R.color.haf_map_marker_halo),
        context.resources.getInteger(
            R.integer.haf_map_marker_halo_alpha
        )
    )

/**
 * Checks whether the location is part of a journey or connection on the map, comparing the IDs built by [locationIDBuilder].
 */
fun isLocationInJourneyOrConnection(
    map: Map<MapData, List<LocationParams>>,
    location: Location,
    locationIDBuilder: (Location) -> String
): Boolean {
    val locationId = locationIDBuilder(location)
    return map
        .filter { it.key.mapDataOrigin == ResultType.Journey || it.key.mapDataOrigin == ResultType.Connection }
        .any { entry -> entry.value.any { lp ->
            locationId == locationIDBuilder(lp.location) && lp.type !== LocationParamsType.TRAFFIC && !MainConfig.instance.getBoolean(
                "USE_MAP_FLYOUT_IN_DETAIL_MAP", false)
        } }
}

fun getGeoRect(box: BoundingBox?): GeoRect? = box?.run { GeoRect(minLatitude, minLongitude, maxLatitude, maxLongitude) }

/**
 * Creates a selected position bitmap based on the given original bitmap.
 * This method creates a potentially bigger bitmap (ARGB_8888) with a
 * halo circle and the original image in center.
 *
 * @param original The source bitmap which should be 'highlighted'
 * @return A new bitmap which is a highlighted bitmap based on the original
 */
fun createSelectedLivemapBitmap(context: Context, original: Bitmap): Bitmap {
    val resources = context.resources

    // Scale the size by the given factor.
    val scale: TypedValue = TypedValue().apply {
        resources.getValue(R.dimen.haf_livemap_marker_halo_scalefactor, this, true)
    }

    val bitmapWidth = (original.width.toFloat() * scale.float).toInt()
    val bitmapHeight = (original.height.toFloat() * scale.float).toInt()

    val circlePaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.haf_livemap_marker_halo)
        alpha = resources.getInteger(R.integer.haf_livemap_marker_halo_alpha)
    }

    val bmp = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
    bmp.density = original.density

    val bmpCanvas = Canvas(bmp)

    // The radius is half the shorter side, so the circle stays inside a non-square bitmap.
    bmpCanvas.drawCircle(bitmapWidth / 2f, bitmapHeight / 2f, (Math.min(bitmapWidth, bitmapHeight) / 2f), circlePaint)

    // The original is drawn centered over the halo, so it is offset by half the added margin on
    // each axis.
    bmpCanvas.drawBitmap(original, ((bitmapWidth - original.width) / 2f), ((bitmapHeight - original.height) / 2f), null)
    return bmp
}
