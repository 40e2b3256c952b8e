package de.talnolor.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.Location
import androidx.core.content.ContextCompat

/**
 * Provides a [drawable resource ID][getDrawableResource] or the matching [bitmap][getBitmap] for a
 * [Location] object or an `iconName`, respectively.
 *
 * @property iconName Whenever not `null`, seeks drawable resource with name `haf_XXX` or `haf_map_XXX`
 * @property type The location type, used to choose a fallback icon
 */
class LocationResourceProvider internal constructor(
    private val context: Context,
    private val type: Int?,
    private val iconName: String?
) {
    constructor(context: Context, location : Location)
            : this(context, location.type, location.iconName)

    /**
     * @param iconName Whenever not `null`, seeks drawable resource with name `haf_XXX`
     */
    constructor(context: Context, iconName: String?)
            : this(context, null, iconName)

    /**
     * Retrieves the drawable resource matching the given [Location] object or the `iconName` ([haf_xxx.xml][R.drawable]).
     *
     * This is the most general method of this class and is used by other public methods as well.
     */
    private fun resolveDrawableResource(isMap: Boolean): Int {

        // For stops, the config decides whether the generic stop icon overrides a product icon; 0
        // means no override and is turned into null.
        val iconFromConfig = if (type == 1) {
            val configValue = MainConfig.instance.getString("SHOW_PRODUCT_ICON_FOR_STATIONS")
            // ALWAYS, or MAPONLY on maps, or NOMAP off maps, lets the product icon show instead of
            // the generic stop icon.
            if (configValue == "ALWAYS" || isMap && configValue == "MAPONLY" || !isMap && configValue == "NOMAP") {
                0
            } else {
                if (isMap) R.drawable.haf_map_halt else R.drawable.haf_loc_stop
            }
        } else {
            0
        }.takeUnless { it == 0 }

        // On maps, "haf_map_" is tried before "haf_"; a resource ID of 0 means not found and falls
        // through to the type icon.
        val nameBasedDrawableResId = iconName?.let { name ->
            (if (isMap) context.getDrawableResByName("haf_map_$name") else 0)
                .takeUnless { it == 0 }
                ?: context.getDrawableResByName("haf_$name")
        }.takeUnless { it == 0 }

        // Unknown or null types fall back to the clear icon, so resolution always yields some
        // resource.
        val drawableResId = when (type) {
            1 -> R.drawable.haf_loc_stop
            2, 101 -> R.drawable.haf_loc_addr
            3 -> R.drawable.haf_loc_poi
            4 -> R.drawable.haf_loc_coord
            8 -> R.drawable.haf_loc_hail
            98 -> R.drawable.haf_ic_currpos
            102 -> R.drawable.haf_map_poi_indoor
            else -> R.drawable.haf_ic_clear
        }

        // Priority: configured stop icon, then name-based icon, then the type icon.
        return iconFromConfig
            ?: nameBasedDrawableResId
            ?: drawableResId
    }

    /**
     * The drawable resource for the corresponding [Location] object or the `iconName`.
     */
    val drawableResource: Int
        get() = resolveDrawableResource(isMap = false)

    /**
     * The drawable best suited to represent the corresponding [Location] object or the `iconName`.
     *
     * Unlike the resource from [getDrawableResource], the drawable has its vector cache invalidated.
     *
     * @throws Resources.NotFoundException whenever no valid resource ID could be realised
     */
    val drawable: Drawable
        get() = resolveDrawableResource(isMap = false)
            .let { ContextCompat.getDrawable(context, it) }
            ?.let { it.invalidateVectorCache() }
            ?: throw Resources.NotFoundException()

    /**
     * The bitmap of the [drawable] for the corresponding [Location] object or the `iconName`.
     *
     * @see getDrawable
     * @throws Resources.NotFoundException whenever no valid resource ID could be realised
     */
    val bitmap: Bitmap?
        get() = drawable.toBitmapOrNull()

    /**
     * The drawable resource similar to the one retrieved by [getDrawableResource] that is additionally suited
     * for representing the Location object or the icon as a map marker.
     */
    val mapDrawableResource: Int
        get() = resolveDrawableResource(isMap = true)

    /**
     * The drawable best suited to represent the corresponding [Location] object or the `iconName`
     * as a map marker, rather than a non-markerlike icon.
     *
     * @see getDrawable
     * @throws Resources.NotFoundException whenever no valid resource ID could be realised
     */
    val mapDrawable: Drawable
        get() = resolveDrawableResource(isMap = true)
            .let { ContextCompat.getDrawable(context, it) }
            ?.let { it.invalidateVectorCache() }
            ?: throw Resources.NotFoundException()

    /**
     * The bitmap similar to the one retrieved by [getBitmap] that is suited for representing
     * the corresponding [Location] object or the `iconName` as a map marker, rather than a non-markerlike icon.
     *
     * @see getMapDrawable
     * @throws Resources.NotFoundException whenever no valid resource ID could be realised
     */
    val mapBitmap: Bitmap
        get() = mapDrawable.toBitmap()
}
