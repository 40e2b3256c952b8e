package ellazo

import androidx.core.content.ContextCompat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextUtils
import de.talnolor.android.map.R
import de.talnolor.app.MainConfig
import de.talnolor.data.Journey
import de.talnolor.data.MatchingJourney
import de.talnolor.maps.pojo.LiveMapProduct
import de.talnolor.utils.getDrawableResByName
import de.talnolor.utils.getScaledBitmapOrNull
import de.talnolor.utils.scale
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.asProductMapDrawableResId
import java.util.Hashtable
import kotlin.math.min

/**
 * This class eases accessing the icons for different products on the livemap.
 * Allows using server-provided icons, or combining drawables with the (server-provided!) background color.
 */
class LiveMapProductResourceProvider(val context: Context, products: List<LiveMapProduct>?) {
    val iconsByKey = Hashtable<String, LiveMapProduct>()

    init {
        if (products != null) {
            products.forEach { product ->
                // Check through all bits
                val max = product.prodBitsDecimal
                var offset = 1
                // Walks every power of two up to prodBitsDecimal and registers the product once
                // per set bit. For example, 5 registers bits 1 and 4. A value of 0 or below
                // registers nothing.
                while (offset <= max) {
                    val value = max and offset
                    val key: String = if (value == offset && value != 0) {
                        // This bit can be found in "prodBitsDecimal", so we might need to add it as key
                        if (!TextUtils.isEmpty(product.lineName)) {
                            // We have a specialized icon for a certain line name
                            buildKey(value, product.lineName)
                        } else {
                            // We have a generic icon for this bit
                            buildKey(value, null)
                        }
                    } else {
                        offset *= 2
                        continue
                    }
                    iconsByKey[key] = product
                    offset *= 2
                }
            }
        }
    }

    /**
     * Get an icon instance for the provided journey.
     *
     * @param journey The journey data
     * @param useSecondaryKey Use secondary icon key for icon
     * @return Returns the icon for the product
     */
    fun createIcon(product: LiveMapProduct, journey: MatchingJourney?, useSecondaryKey: Boolean) : ProductIconResult {
        // Evaluated up front so the warning flag is merged whichever branch below produced the
        // icon.
        val hasHimHint = journey != null && product.drawHimHint && journey.messageCount > 0

        // Prefer secondary icon at first
        var iconResult = if (useSecondaryKey && journey != null && !journey.isBase && !TextUtils.isEmpty(product.iconSecondaryKey))
            // The secondary icon is used only for non-base journeys that have a secondary key.
            iconFromResName(product.iconSecondaryKey, product, journey) else null

        // Generate an icon from the server-provided colors
        if (iconResult == null && product.iconServerColors && journey != null) {
            val iconSizePx = context.resources.getDimensionPixelSize(R.dimen.haf_map_icon_size_generated)
            val journeySect = journey.journey.product

            // Label text: short text, or the product name
            var text = journeySect.icon.shortText
            if (TextUtils.isEmpty(text))
                text = journeySect.name

            // 1) Generate bitmap
            val bmpNew = Bitmap.createBitmap(iconSizePx, iconSizePx, Bitmap.Config.ARGB_8888)
            val canvasNew = Canvas(bmpNew)
            val brush = Paint()
            brush.isAntiAlias = true
            brush.style = Paint.Style.FILL
            val iconBorderWidthPx = context.resources.getDimensionPixelSize(R.dimen.haf_map_icon_generated_border)
           val textBounds = Rect()
            // A missing label or one longer than three characters is never drawn as text. A
            // bundled icon is centred on the background instead.
            var drawOnlyBackground = text == null || text.length > 3

            // Text icon: get size of text
            if (!drawOnlyBackground) {
                brush.typeface = Typeface.DEFAULT
                val textSizePxMax = context.resources.getDimensionPixelSize(R.dimen.haf_map_icon_generated_max_text_size)
                val textSizePxMin = context.resources.getDimensionPixelSize(R.dimen.haf_map_icon_generated_min_text_size)
                brush.textSize = textSizePxMax.toFloat()
                brush.getTextBounds(text, 0, text!!.length, textBounds)

                // Measure and scale accordingly
                val factorX = (iconSizePx - iconBorderWidthPx * 2 - textSizePxMax / 2).toFloat() / textBounds.width().toFloat()

                val suitableFontSize = min(1.0f, factorX) * textSizePxMax
                // Re-measures at the reduced size so the baseline is computed from the final
                // bounds. A size below the minimum gives up on text and draws the background only.
                if (suitableFontSize.toInt().let {
                            // true -> below min font size, false -> font size fits
                            if (it < textSizePxMin) {
                                true
                            } else if (it != textSizePxMax) {
                                brush.textSize = it.toFloat()
                                brush.getTextBounds(text, 0, text.length, textBounds)
                                false
                            } else {
                                false
                            }
                        }) {
                    // Go for background-only icon
                    drawOnlyBackground = true
                }
            }

            // 1.1 Draw border
            brush.color = ContextCompat.getColor(context, R.color.haf_livemap_generated_icon_border)
            // The border is a full disc. The background disc, inset by the border width, is drawn
            // over it so only a ring of border colour remains.
            canvasNew.drawArc(RectF(1f, 1f, (iconSizePx - 1).toFloat(), (iconSizePx - 1).toFloat()), 0f, 360f, true, brush)


            // 1.2 Draw background
            brush.color = journeySect.icon.backgroundColor
            canvasNew.drawArc(RectF(iconBorderWidthPx.toFloat(), iconBorderWidthPx.toFloat(), (iconSizePx - iconBorderWidthPx).toFloat(), (iconSizePx - iconBorderWidthPx).toFloat()), 0f, 360f, true, brush)

            // 1.3 Text or icon
            if (drawOnlyBackground) {
                // Try to load resource from "iconKey" if set
                var resultSpecific: ProductIconResult? = null
                if (!TextUtils.isEmpty(product.iconKey)) {
                    resultSpecific = iconFromResName(product.iconKey, product, journey)
                }

                if (resultSpecific == null) {
                    resultSpecific = createDefaultIcon(journey, product)
                }

                var bundledBitmap = scaledBitmap(
                        resultSpecific,
                        R.dimen.haf_map_icon_generated_fallback_icon_round
                )

                // Use the rectangular size if the pixel at 1/8 of the width/height is not transparent
                if (bundledBitmap != null && bundledBitmap.getPixel(bundledBitmap.width / 8, bundledBitmap.height / 8).ushr(24) != 0) {
                    bundledBitmap = scaledBitmap(
                            resultSpecific,
                            R.dimen.haf_map_icon_generated_fallback_icon_rectangular
                    )
                }
                // Draw centered
                if (bundledBitmap != null) {
                    canvasNew.drawBitmap(bundledBitmap, (iconSizePx - bundledBitmap.width).toFloat() / 2f, (iconSizePx - bundledBitmap.height).toFloat() / 2f, null)
                }
            } else {
                brush.color = journeySect.icon.foregroundColor
                brush.textAlign = Paint.Align.CENTER

                // Half the icon size plus half the text height puts the glyphs vertically centred
                // around the middle of the circle.
                val baseTextY = (iconSizePx + textBounds.height()) / 2f
                canvasNew.drawText(text!!, iconSizePx / 2f, baseTextY, brush)
            }
            // resId 0 marks a result that carries a generated bitmap instead of a resource.
            iconResult = ProductIconResult(0, bmpNew, computeStyleFlags(journey, product))
        }

        // Fallback to .drawable folder icon, if exists
        if (iconResult == null && !TextUtils.isEmpty(product.iconKey))
            iconResult = iconFromResName(product.iconKey, product, journey)

        // Fall back to a drawable named after the journey's icon resource
        if (iconResult == null && journey != null) {
            // Looks up a drawable named "haf_map_live_" plus the journey's icon resource. A resId
            // of 0 means none exists.
            val resId = context.getDrawableResByName("haf_map_live_" + journey.journey.product.icon.iconResource)

            if (resId != 0) {
                iconResult = ProductIconResult(resId, null, computeStyleFlags(journey, product))
            }
        }

        // Fall back to the default product icon
        if (iconResult == null) {
            iconResult = createDefaultIcon(journey, product)
        }

        // Merge the warning flag into the icon
        if (hasHimHint) {
            // A resource-only result is decoded so the flag can be painted onto it. A resource
            // that cannot be decoded keeps its resId and goes without the flag.
            var bmpExisting : Bitmap? = iconResult!!.bitmap
            if (bmpExisting == null) {
                val discreteId = iconResult!!.resId
                bmpExisting = if (discreteId != 0) {
                    BitmapFactory.decodeResource(context.resources, discreteId)
                } else {
                    null
                }
            }

            if (bmpExisting != null) {

                val bmpFlag = BitmapFactory.decodeResource(context.resources, R.drawable.haf_ic_rt_warn)

                val bmpTarget = Bitmap.createBitmap(bmpExisting.width, bmpExisting.height, bmpExisting.config)
                bmpTarget.eraseColor(0)
                val targetCanvas = Canvas(bmpTarget)
                val brush = Paint()
                brush.isFilterBitmap = true
                targetCanvas.drawBitmap(bmpExisting, 0f, 0f, brush)
                // The flag is anchored to the top-right corner of the existing icon.
                targetCanvas.drawBitmap(bmpFlag, (bmpExisting.width - bmpFlag.width).toFloat(), 0f, brush)

                bmpExisting = bmpTarget
            }
            // Bitmap-based with resId 0 when a bitmap was obtained, else the resource id is kept.
            iconResult = ProductIconResult(if (bmpExisting != null) 0 else iconResult!!.resId, bmpExisting, computeStyleFlags(journey, product))
        }
        return iconResult!!
    }

    /**
     * A resource id takes precedence over a bitmap. Returns null when the result has neither.
     */
    fun scaledBitmap(icon: ProductIconResult, option: Int): Bitmap? {
        val targetSize = context.resources.getDimensionPixelSize(option)

        return when {
            icon.resId != 0 -> {
                context.getScaledBitmapOrNull(icon.resId, targetSize)
            }
            icon.bitmap != null -> {
                return icon.bitmap.scale(targetSize)
            }
            else -> null
        }
    }

    /**
     * Create a default icon based on the journey. Fallback icon depending on product class from internal listing.
     */
    fun createDefaultIcon(journey: MatchingJourney?, product: LiveMapProduct): ProductIconResult {
        var resId = 0

        // Prefer the journey's own product class, otherwise look up the product bits
        if (journey != null) {
            resId = ProductResourceProvider(context, journey.journey).mapDrawableResourceId
        } else {
            val products = ProductFilterResolver.resolveFilter(context, ProductFilterResolver.ProductFilterUseCase.DEFAULT)
            val option = ProductFilterOptionFinder.findByClassMask(products, product.prodBitsDecimal)
            option?.icon?.let {
                resId = it.asProductMapDrawableResId(context)
            }
        }

        // 0 means neither the journey nor the filter option yielded a drawable.
        if (resId == 0) {
            // Fallback: default resource
            resId = ProductResourceProvider.getDefaultResources(context).mapDrawableResourceId
        }

        return ProductIconResult(resId, null, computeStyleFlags(journey, product))
    }

    /**
     * Returns 0 without a journey. Without generated icons, message hint or realtime ring, it
     * returns 1 for base journeys and 0 otherwise. Otherwise it hashes every visible style input,
     * so differing appearances get differing values apart from hash collisions.
     */
    fun computeStyleFlags(journey: MatchingJourney?, product: LiveMapProduct) : Int {
        var styleParamHashcode = 0

        if (journey != null) {
            val drawGeneratedIcon = product.iconServerColors
            val hasHimHint = product.drawHimHint
            val hasRealtimeRing = MainConfig.instance.getBoolean("LIVEMAP_MARKER_REALTIME_RING", false)

            styleParamHashcode = if (drawGeneratedIcon || hasHimHint || hasRealtimeRing) {
                // Hash of the style parameters, so each distinct style gets its own icon instance
                val stylePar = StringBuilder()

                // Covers the server-provided label, delay color and colors
                if (drawGeneratedIcon || hasRealtimeRing) {
                    val journeySect = journey.journey.product
                    var text = journeySect.icon.shortText
                    stylePar.append(if (TextUtils.isEmpty(text)) journeySect.name else text)
                    stylePar.append("|")
                    // Without a next stop, the delay colour is requested with colour 0 and
                    // Integer.MIN_VALUE as the delay.
                    stylePar.append(RealtimeFormatter(context).getDelayColor(if (journey.nextStop != null) journey.nextStop!!.arrivalDelayColor else 0, if (journey.nextStop != null) ChecksumUtil.minutesBetween(journey.nextStop!!.rtArrivalTime, journey.nextStop!!.arrivalTime) else Integer.MIN_VALUE, "livemap"))
                    stylePar.append("|")
                    stylePar.append(journeySect.icon.foregroundColor)
                    stylePar.append("|")
                    stylePar.append(journeySect.icon.backgroundColor)
                    stylePar.append("|")
                }

                // Covers the message flag
                if (hasHimHint) {
                    stylePar.append(journey.messageCount > 0)
                    stylePar.append("|")
                }

                stylePar.toString().hashCode()
            } else {
                // Distinguish base journeys
                if (journey.isBase) 1 else 0
            }
        }
        return styleParamHashcode
    }

    /**
     * Find a matching product instance for a certain journey. Different matching strategies are applied, and might
     * return null if no instance is configured.
     *
     * @param journey The journey object
     * @return The product or null if nothing found
     */
    fun findProduct(journey: Journey) : LiveMapProduct? {
        val product = journey.product
        // By product class and name first, then by product class only
        var instance = iconsByKey[buildKey(product.productClass, product.name)]
        if (instance == null) {
            instance = iconsByKey[buildKey(product.productClass, null)]
        }
        return instance
    }

    fun iconFromResName(resName: String?, product: LiveMapProduct, journey: MatchingJourney?) : ProductIconResult? {
        val resId = context.getDrawableResByName(resName)
        return if (resId != 0) ProductIconResult(resId, null, computeStyleFlags(journey, product)) else null
    }

    class ProductIconResult(
        val resId: Int,
        val bitmap: Bitmap?,
        val styleFlags: Int)

    companion object {
        /**
         * For example, buildKey(4, "S1") gives "clmsk|4|S1" and buildKey(4, null) gives "clmsk|4".
         * An empty name is treated like null.
         */
        fun buildKey(bloc: Int, name: String?) : String {
            val key = StringBuilder("clmsk|").append(bloc)
            if (!TextUtils.isEmpty(name))
                key.append("|").append(name)
            return key.toString()
        }
    }
}
