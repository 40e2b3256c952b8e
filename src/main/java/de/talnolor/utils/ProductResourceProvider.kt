package de.talnolor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

import de.talnolor.common.R
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.Journey
import de.talnolor.data.Product
import de.talnolor.data.RouteStyle
import de.talnolor.data.StyledProductIcon

import androidx.core.content.ContextCompat
import ellazo.Section

import java.util.LinkedList
import java.util.Locale

/**
 * Resolves product icons, colours and route styles from app resources, falling back to the default
 * product key when no product-specific resource exists.
 */
open class ProductResourceProvider
/**
 * Creates a new ProductResource object based on the given icon and productkey.
 *
 * @param appContext the application context, used for retrieving the current app specific resources
 * @param icon the styled product icon
 * @param productKey the product key
 */
    @JvmOverloads
    constructor(
        @JvmField protected val appContext: Context,
        icon: StyledProductIcon?,
        private val productKey: String? = icon?.iconResource
    ) {

    /**
     * The styled icon object
     */
    private val styledIcon: StyledProductIcon = icon ?: StyledProductIcon()

    // Fixed at construction; when true, the drawable getters return null or 0 without looking
    // anything up.
    private val noProduct = productKey == null

    /**
     * The size for small bitmaps. By default this is given by the product icon dimension setting
     * (haf_prod_icon_small_size)
     */
    private val smallIconSize = appContext.resources.getDimensionPixelSize(R.dimen.haf_prod_icon_small_size)

    // Builds candidate names from most to least specific, e.g. key "ICE" with mapImage gives
    // haf_map_ice, haf_ice, then the map and plain names for the default key. The default names
    // are always appended, so lookups fall back to the default product.
    private fun buildResourceNames(mapImage: Boolean): LinkedList<String> {
        val resourceNames = LinkedList<String>()

        if (productKey != null) {
            // Locale.ROOT keeps lowercasing independent of the device locale, since resource names
            // must match exactly.
            val lowerCaseProductKey = productKey.lowercase(Locale.ROOT)

            if (mapImage) {
                resourceNames.add("haf_map_$lowerCaseProductKey")
            }

            resourceNames.add("haf_$lowerCaseProductKey")
        }

        val defaultProductKey = appContext.getString(R.string.haf_prodkey_default)

        if (mapImage) {
            resourceNames.add("haf_map_$defaultProductKey")
        }

        resourceNames.add("haf_$defaultProductKey")
        return resourceNames
    }

    /**
     * Retrieve the resource identifier of the first name in the given list that exists.
     *
     * @param resourceType the type of the requested resource
     * @return the resource identifier or 0 if there is not resource with the given name
     */
    @SuppressLint("DiscouragedApi")
    private fun findResourceIdentifier(resourceType: String, resourceList: LinkedList<String>): Int {
        // Order matters: the first existing name wins, so a product-specific resource takes
        // precedence over the default one.
        for (resource in resourceList) {
            val resourceId = appContext.resources.getIdentifier(resource, resourceType, appContext.packageName)
            if (resourceId != 0) {
                return resourceId
            }
        }
        // 0 is the identifier Android's getIdentifier reports for a missing resource, so callers
        // treat it as "not found".
        return 0
    }

    val drawable: Drawable?
        /**
         * Resolves drawable of product icon from resource
         *
         * @return drawable of product icon, may be null
         */
        get() = if (noProduct) {
            null
        } else findResourceIdentifier("drawable", buildResourceNames(false)).takeIf { it != 0 }?.let {
            (ContextCompat.getDrawable(appContext, it)).invalidateVectorCache()
        }

    val drawableResourceId: Int
        /**
         * With this method the drawable resource can be received
         * @return id of found drawable resource
         */
        get() = if (noProduct) {
            0
        } else findResourceIdentifier("drawable", buildResourceNames(false))

    val mapDrawableResourceId: Int
        /**
         * With this method the map drawable resource can be received
         * @return id of found map drawable resource
         */
        get() = if (noProduct) {
            0
        } else findResourceIdentifier("drawable", buildResourceNames(true))

    /**
     * With this method the drawable in the given size can be received
     * @param minHeight of the Bitmap
     * @return Bitmap scaled to the given minHeight
     */
    fun getBitmap(minHeight: Int): Bitmap? {
        // Only shrinks: a bitmap no taller than minHeight is returned unchanged. For example,
        // 100x50 with minHeight 25 gives coef 0.5 and a 50x25 result; Math.round rounds halves up.
        return drawable?.let { it.toBitmap() }?.let {
            if (it.height > minHeight) {
                val coef = minHeight.toFloat() / it.height
                val newWidth: Int = Math.round(it.width * coef)
                val newHeight: Int = Math.round(it.height * coef)
                Bitmap.createScaledBitmap(it, newWidth, newHeight, true)
            } else {
                it
            }
        }
    }

    /**
     * @return The bitmap scaled to the small product icon size
     */
    val smallBitmap: Bitmap?
        get() = if (noProduct) {
            null
        } else {
            appContext.getScaledBitmapOrNull(drawableResourceId, smallIconSize)
        }

    fun getShapeDrawable(fallbackColor: Int): Drawable? {
        return styledIcon.shape?.let { shapeType ->
            val drawableName = "haf_icon_shape_" + shapeType.name.lowercase(Locale.ROOT)

            // Returns null when the shape has no matching drawable. The filter tints it with the
            // icon background, or with fallbackColor when that is 0.
            appContext.getDrawableByName(drawableName)?.also { drawable ->
                val color = styledIcon.backgroundColor.takeIf { it != 0 } ?: fallbackColor

                drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    open val backgroundResourceKey: String?
        /**
         * Returns the key of background drawable resource
         * @return key of background resource
         */
        get() = styledIcon.backgroundResource

    val backgroundColor: Int
        /**
         * With this method the background color can be received
         * @return id of found background color resource
         */
        get() {
            val backgroundColor = styledIcon.backgroundColor
            // A background colour of 0 counts as unset and falls back to the colour resource found
            // by product key.
            return if (backgroundColor != 0) {
                backgroundColor
            } else {
                ContextCompat.getColor(
                    appContext,
                    findResourceIdentifier(
                        "color", buildResourceNames(
                            false
                        )
                    )
                )
            }
        }

    /**
     * @return foreground color of this product icon
     */
    val foregroundColor: Int
        get() {
            return styledIcon.foregroundColor
        }

    /**
     * @return border color of this product icon
     */
    val borderColor: Int
        get() {
            return styledIcon.borderColor
        }

    /**
     * Converts a styled icon to a styled line
     *
     * @param lineStyle - specifies the style of the line
     * @return Returns TalnolorStyledLine
     */
    fun makeStyledLineFromStyledIcon(lineStyle: TalnolorDataTypes.LineStyle): RouteStyle {

        val foregroundColor = this.foregroundColor
        // A white background would vanish as a line colour on a light map, so the foreground
        // colour is used for the line instead.
        val backgroundOrForegroundColor = if (backgroundColor == Color.WHITE) foregroundColor else backgroundColor
        val borderColor = this.borderColor
        // Returns null when there is no product key, so the copied icon carries no resource name.
        val iconResource = if (productKey == null || noProduct) null else productKey

        return RouteStyle(
            foregroundColor,
            backgroundOrForegroundColor,
            borderColor,
            lineType = lineStyle,
            startIcon = styledIcon.copy(
                iconResource = iconResource,
                foregroundColor = foregroundColor,
                backgroundColor = backgroundColor,
                borderColor = borderColor
            )
        )
    }

    constructor(context: Context, journey: Journey) : this(context, journey.product.icon)

    constructor(context: Context, product: Product) : this(context, initStyle(context, product.icon))

    constructor(context: Context, conSection: Section) : this(context, initStyle(context, conSection.icon))

    // An explicit key overrides the icon's resource key, which is null here.
    constructor(context: Context, productKey: String?) : this(context, initStyle(context, null), productKey)

    companion object {
        /**
         * @param context application context
         * @return a new resources object for the defined toto default product, which can
         * be used for fallbacks.
         */
        @JvmStatic
        fun getDefaultResources(context: Context): ProductResourceProvider {
            return ProductResourceProvider(context, context.resources.getString(R.string.haf_prodkey_default))
        }

        /**
         * @param context application context
         * @return a new resources object for the defined toto walk product, which can
         * be used for walking journeys.
         */
        fun getWalkResources(context: Context): ProductResourceProvider {
            return ProductResourceProvider(context, context.resources.getString(R.string.haf_prodkey_walk))
        }

        /**
         * @param context application context
         * @return a new resources object for the defined toto change walk product, which can
         * be used for change journeys.
         */
        @JvmStatic
        fun getChangeResources(context: Context): ProductResourceProvider {
            // Uses the same walk product key as getWalkResources.
            return ProductResourceProvider(context, context.resources.getString(R.string.haf_prodkey_walk))
        }
    }

}

/**
 * The icon as given when it carries a text (foreground) colour, otherwise a copy with the signet text
 * colour from resources; a colour of 0 counts as unset.
 */
private fun initStyle(context: Context, icon: StyledProductIcon?): StyledProductIcon {
    val defaultStyledIcon = StyledProductIcon.copyIcon(icon)
    return if (defaultStyledIcon.foregroundColor != 0) {
        defaultStyledIcon
    } else {
        StyledProductIcon.copyIcon(icon, foregroundColor = ContextCompat.getColor(context, R.color.haf_product_signet_text))
    }
}
