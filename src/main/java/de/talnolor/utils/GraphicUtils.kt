@file:JvmName("GraphicUtils")

package de.talnolor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import de.talnolor.android.utils.R

import com.google.android.material.color.MaterialColors

import java.io.ByteArrayOutputStream
import java.util.Locale

import kotlin.math.max
import kotlin.math.min

/**
 * Caches resource-name lookups for the whole process, including misses, which are stored as 0 so a
 * name is never looked up twice.
 */
private val resIdCache = HashMap<String, Int>()

fun areDrawablesIdentical(drawableA: Drawable, drawableB: Drawable): Boolean {
    val drawConstState = drawableA.constantState
    val otherConstState = drawableB.constantState
    // Equal constant states mean the same source; otherwise both are rendered and compared pixel
    // by pixel, which allocates bitmaps for non-BitmapDrawables.
    return ((drawConstState != null) && (drawConstState == otherConstState)) ||
            (drawableA.toBitmap().sameAs(drawableB.toBitmap()))
}

fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
    val height = options.outHeight
    val width = options.outWidth
    var inSampleSize = 1
    if (height > reqHeight || width > reqWidth) {
        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2
        // Doubles while both halved dimensions still reach the request, e.g. 4000x3000 with
        // request 500x500 gives 4 (2000/4 = 500, 1500/4 = 375 stops at 8).
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) inSampleSize *= 2
    }
    return inSampleSize
}

/**
 * scales the bitmap to scaleSize width, adds a margin of a quarter of scaleSize to each side of the icon if a shadow
 * is requested, and adds the badge on top.
 * @param scaleSize width of the scaled icon
 * @param badgeX offset to the right origin if greater than 0 else to the left origin
 * @param badgeY offset to the top origin if greater than 0 else to the bottom origin
 * @param anchorX 0..4 (0 = right(negative offset), 2 = center, 4 = left(positiv offset))
 * @param anchorY 0..4 (0 = bottom(positiv offset), 2 = center, 4=top(negativ offset))
 * @param shadowColorFilter shadow to draw below icon
 * @return result
 */
fun Drawable?.createScaledBadgedBitmap(
    badge: Drawable?,
    scaleSize: Int,
    badgeX: Int,
    badgeY: Int,
    anchorX: Float,
    anchorY: Float,
    addShadow: Boolean,
    shadowColorFilter: ColorFilter?
): Bitmap? {
    // Both the icon and the badge are required; a missing badge yields null rather than the plain
    // icon.
    if (badge == null || this == null) {
        return null
    }

    // Keeps the aspect ratio; integer division, so 30x60 scaled to 20 gives height 40. A zero
    // intrinsic width throws ArithmeticException.
    val scaledHeight = this.intrinsicHeight * scaleSize / this.intrinsicWidth
    val shadowOffset = if (addShadow) {
        (scaleSize * 0.25).toInt()
    } else {
        0
    }

    val shadowOffsetF = shadowOffset.toFloat()



    // Anchor 2 puts no extra space on either side; each step of distance from 2 adds a quarter of
    // the shadow margin on the opposite side, e.g. margin 10, anchorX 0 gives spaceLeft 20,
    // spaceRight 0.
    val spaceLeft = max(0, Math.round(shadowOffsetF * (2 - anchorX)))
    val spaceTop = max(0, Math.round(shadowOffsetF * (2 - anchorY)))
    val spaceRight = max(0, Math.round(shadowOffsetF * (anchorX - 2)))
    val spaceBottom = max(0, Math.round(shadowOffsetF * (anchorY - 2)))

    val width = scaleSize + 2 * shadowOffset
    val height = scaledHeight + 2 * shadowOffset
    val badgeWidth = badge.intrinsicWidth
    val badgeHeight = badge.intrinsicHeight
    // A negative badge offset pushes the icon right or down so the badge still starts at 0.
    val iconOffsetX = max(0, -badgeX)
    val iconOffsetY = max(0, -badgeY)

    // The bitmap covers both the shadowed icon and the badge wherever the badge sticks out, plus
    // the anchor spacing.
    val resultWidth =
        (if (badgeX < 0) max(width - badgeX, badgeWidth) else max(width, badgeX + badgeWidth)) + spaceLeft + spaceRight
    val resultHeight =
        (if (badgeY < 0) max(height - badgeY, badgeHeight) else max(height, badgeY + badgeHeight)) + spaceTop + spaceBottom

    val resultBitmap =
        Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(resultBitmap)
    // Shifts by spaceLeft and spaceTop so the anchor space lies before the icon on each axis.
    canvas.translate(spaceLeft.toFloat(), spaceTop.toFloat())
    // Saved so the badge is later positioned from the anchor origin, independent of the icon
    // offsets.
    canvas.save()
    canvas.translate(iconOffsetX.toFloat(), iconOffsetY.toFloat())

    if (addShadow && shadowColorFilter != null) {
        // The shadow is drawn with the full padded bounds, making it larger than the icon by the
        // margin on every side.
        this.setBounds(0, 0, width, height)
        val oldFilter = this.colorFilter
        this.colorFilter = shadowColorFilter
        this.draw(canvas)
        // The filter is restored because the same drawable is drawn again as the icon right after.
        this.colorFilter = oldFilter
    }

    // Centers the icon inside the shadow margin.
    canvas.translate(shadowOffset.toFloat(), shadowOffset.toFloat())
    this.setBounds(0, 0, scaleSize, scaledHeight)
    this.draw(canvas)

    canvas.restore()
    canvas.translate(max(0, badgeX).toFloat(), max(0, badgeY).toFloat())
    badge.setBounds(0, 0, badgeWidth, badgeHeight)
    badge.draw(canvas)

    return resultBitmap
}

fun Drawable?.createScaledLabeledBitmap(
    label: CharSequence,
    scaleSize: Int,
    textPaint: TextPaint,
    dist: Float,
    anchorY: Float
): Bitmap? {
    if (this == null) {
        return null
    } else if (anchorY == 1.0f)
        // anchorY 1 would divide by zero in the top-space formula below.
        throw IllegalArgumentException("AnchoreY = 1 is not allowed for labeled icons")

    val scaleWidth = min(scaleSize, this.intrinsicWidth)
    // The icon is never scaled up beyond its intrinsic width.
    val iconHeight = this.intrinsicHeight * scaleWidth / this.intrinsicWidth
    val textLayout =
        StaticLayout.Builder.obtain(label, 0, label.length, textPaint, scaleSize).build()
    val textHeight = textLayout.height
    val height = (iconHeight + textHeight + dist).toInt()
    // Adds space above so the icon sits at anchorY of the whole height, e.g. height 100, icon 40,
    // anchorY 0.5 gives 60 px.
    val spaceTop = ((height - iconHeight) * anchorY / (1 - anchorY)).toInt()

    val resultBitmap = Bitmap.createBitmap(scaleSize, height + spaceTop, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(resultBitmap)

    val textMiddleX = (scaleSize / 2)
    canvas.translate(0f, spaceTop.toFloat())
    canvas.save()
    // Centers a narrower icon horizontally in the scaleSize-wide bitmap.
    canvas.translate((scaleSize - scaleWidth) / 2f, 0f)
    this.setBounds(0, 0, scaleWidth, iconHeight)
    this.draw(canvas)
    canvas.restore()

    textPaint.style = Paint.Style.FILL
    // The StaticLayout only measures height; the text is drawn as one line at scaleSize/2, so its
    // alignment depends on the paint's textAlign.
    canvas.drawText(
        label,
        0,
        label.length,
        textMiddleX.toFloat(),
        ((textHeight.toFloat() / 2) + (dist + iconHeight)),
        textPaint
    )
    return resultBitmap
}

fun Context?.getBitmapOrNull(@DrawableRes resId: Int): Bitmap? {
    return this?.let { ContextCompat.getDrawable(it, resId).toBitmapOrNull() }
}

fun Context.getDrawableByName(name: String?): Drawable? {
    val resId = getDrawableResByName(name)
    return if (resId == 0) null else ContextCompat.getDrawable(this, resId)
}

fun Context.getDrawableOrNull(@DrawableRes resId: Int): Drawable? {
    return if (resId == 0) null else ContextCompat.getDrawable(this, resId)
}

@SuppressLint("DiscouragedApi")
fun Context.getDrawableResByName(name: String?): Int {
    if (name == null) {
        return 0
    }
    // Only the raw name is used as key, so differently cased names are separate entries.
    return resIdCache.getOrPut(name, {
        resources.getIdentifier(
            name,
            "drawable",
            packageName
        )
    })
}

/**
 * @return Drawable resource id or [defaultResId] if [name] wasn't found or null/empty
 */
@DrawableRes
fun Context.getIconResIdByName(name: String?, @DrawableRes defaultResId: Int): Int {
    if (name != null && name.isNotEmpty()) {
        // Resource names are lowercase; Locale.ROOT avoids locale-specific case rules.
        val resId = this.getDrawableResByName(name.lowercase(Locale.ROOT))
        if (resId != 0) {
            return resId
        }
    }
    return defaultResId
}

/**
 * Decodes the image behind the [resId] into a Bitmap with a width of [targetWidth]
 */
fun Context.getScaledBitmapOrNull(@DrawableRes resId: Int, targetWidth: Int): Bitmap? {
    return when (val drawable = this.getDrawableOrNull(resId)) {
        is VectorDrawableCompat, is VectorDrawable -> {
            // vector-drawables should not rely on a density specific width, so we are not using inDensity here
            drawable.invalidateVectorCache()?.toBitmapOrNull()?.scale(targetWidth)
        }
        else -> {
            // decode the "image in one size larger than the target width" to battle oversampling
            BitmapFactory.Options().apply {
                // First pass reads only the dimensions, no pixels are allocated.
                inJustDecodeBounds = true
                inDensity =
                    resources.displayMetrics.densityDpi // decode the "image in full size" in bitmaps preferred density
                BitmapFactory.decodeResource(resources, resId, this)
                // find the largest power of two that keeps the decoded width above the target width
                var maxInSampleSize = 1
                var dim = outWidth
                // E.g. width 1000, target 200: 1000 to 500 to 250 stops at sample size 4 since 125
                // would fall below 200.
                while (dim / 2 > targetWidth) {
                    maxInSampleSize *= 2
                    dim /= 2
                }
                inJustDecodeBounds = false
                inSampleSize = maxInSampleSize
                // Without this the decoder would apply density scaling on top of the sampling.
                inScaled = false // don't scale inSampleSize
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }.let { options ->
                BitmapFactory.decodeResource(resources, resId, options).let { bitmap ->
                    try {
                        // Rescale image to a small size in order to reduce the ram consumption
                        bitmap.scale(targetWidth)
                    } finally {
                        // The decoded bitmap is only an intermediate; scale always returns a new
                        // bitmap, so recycling the source is allowed.
                        bitmap?.recycle()
                    }
                }
            }
        }
    }
}

fun Rect.intersects(other: Rect) =
    this.intersects(other.left, other.top, other.right, other.bottom)

/**
 * Recalculate vector drawable bitmap cache
 */
@JvmOverloads
fun <T : Drawable> T?.invalidateVectorCache(force: Boolean = false): T? {
    return this?.apply {
        //VectorDrawable uses a internal (and static) cache to use fewer permanents storage.
        //This method safely invalidates this cache
        if (force || this is VectorDrawable) {
            // Bounds are restored after drawing so callers keep their layout.
            val bounds = this.copyBounds()
            //dummy tint, use ADD filter to avoid shader creation
            this.setTint(Color.TRANSPARENT)
            // A transparent tint in ADD mode leaves pixels unchanged while still forcing the tint
            // path to rerun.
            this.setTintMode(PorterDuff.Mode.ADD)
            this.setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)

            // A 1x1 target of its own each time, used only to force the draw.
            this.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
            this.bounds = bounds
        }
    }
}

fun ImageView?.invalidateVectorCache() {
    // force is true because the view may hold a VectorDrawableCompat, which the type check would
    // skip.
    this?.setImageDrawable(this.drawable.invalidateVectorCache(true))
}

/**
 * Generates a Bitmap of a grey circle with a stroke in the theme's primary color and the given text inside in white.
 * @param text to be drawn
 * @param width of the result bitmap
 * @param height of the result bitmap
 * @param strokeWidth of the circle
 * @return generated bitmap
 */
fun makeBitmapFromText(
    context: Context,
    text: String,
    width: Int,
    height: Int,
    strokeWidth: Float
): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Circle fits the smaller side and is anchored at the top-left, so it is centered only for
    // square bitmaps.
    val radius = (min(width, height) / 2).toFloat()

    // draw the solid color circle
    val paint = Paint()
    paint.style = Paint.Style.FILL
    paint.color = 0xFF999999.toInt()
    canvas.drawCircle(radius, radius, radius, paint)

    // draw the stroke within the circle
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = strokeWidth
    paint.color = MaterialColors.getColor(context, R.attr.colorPrimary, 0)
    // radius reduced so the stroke is drawn within the circle, not around it
    canvas.drawCircle(radius, radius, radius - (strokeWidth / 2), paint)

    // fill-style left and middle-alignment for determining the origin of the bounding box
    paint.style = Paint.Style.FILL
    paint.color = Color.WHITE
    paint.typeface = Typeface.DEFAULT
    // Text size equals the radius, so text fills roughly half the circle height.
    paint.textSize = radius
    // read the canvas size from its clip bounds
    val bounds = Rect()
    canvas.getClipBounds(bounds)
    val canvasHeight: Int = bounds.height()
    val canvasWidth: Int = bounds.width()
    paint.textAlign = Paint.Align.LEFT

    // calculate the correct origin of the text
    paint.getTextBounds(text, 0, text.length, bounds)
    // Subtracting the bounds' left and bottom corrects for glyph offsets from the drawing origin
    // so the ink is centered.
    val x = canvasWidth / 2f - bounds.width() / 2f - bounds.left
    val y = canvasHeight / 2f + bounds.height() / 2f - bounds.bottom

    // draws the text
    canvas.drawText(text, x, y, paint)

    return bitmap
}

/**
 * Generates lighter version of input color.
 * @param color The input color to be lightened.
 * @return lightened color
 */
fun makeColorLighter(color: Int): Int {
    val colorHsv = FloatArray(3)
    // copy colors HSV components into colorHsv
    Color.colorToHSV(color, colorHsv)
    // make color a bit lighter
    colorHsv[1] = min(0.1f, colorHsv[1])
    colorHsv[2] = 0.9f
    return Color.HSVToColor(0x7F, colorHsv)
}

/**
 * Applies a mask to this bitmap.
 * @param mask mask to be applied on this bitmap
 * @return masked bitmap
 */
fun Bitmap.mask(mask: Drawable?): Bitmap {
    if (mask == null)
        return this
    val maskMap = mask.toBitmap()
    val output = Bitmap.createBitmap(maskMap.width, maskMap.height, Bitmap.Config.ARGB_8888)
    output.density = maskMap.density
    val canvas = Canvas(output)
    val mWidth = this.width
    val mHeight = this.height
    // Uses the centered square of the source, cropped to the smaller side, e.g. 100x60 uses x
    // 20..80.
    val mR = mWidth.coerceAtMost(mHeight)
    val mRect = Rect(0, 0, maskMap.width, maskMap.height)
    val mTop = ((this.height - mR) / 2.0 + 0.5).toInt()
    val mLeft = ((this.width - mR) / 2.0 + 0.5).toInt()
    val mBitmapRect = Rect(mLeft, mTop, mLeft + mR, mR + mTop)
    // Center the bitmap in the mask
    canvas.drawBitmap(this, mBitmapRect, mRect, null)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = Color.RED
    // DST_IN keeps the drawn image only where the mask is opaque; the paint color has no effect.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    canvas.drawBitmap(maskMap, 0f, 0f, paint)
    return output
}

/**
 * sets only the alpha channel of a rgb color
 */
fun rgbSetAlpha(rgb: Int, alpha: Double): Int {
    // alpha is expected in 0..1; e.g. 0.5 gives 127 (0x7F) in the top byte. Values outside are
    // wrapped by the 0xff mask.
    return alpha.times(255).toInt().and(0xff).shl(24).or(rgb.and(0x00ffffff))
}

/**
 * rotates a bitmap by angle [degrees]
 */
fun Bitmap.rotate(degrees: Float): Bitmap = Matrix().run {
    postRotate(degrees)
    Bitmap.createBitmap(this@rotate, 0, 0, this@rotate.width, this@rotate.height, this, true)
}

/**
 * scales a bitmap to width [width] and keeps its aspect ratio. [width] in pixel
 */
fun Bitmap?.scale(width: Int): Bitmap? {
    if (this == null) {
        return null
    }
    val scale = width.toFloat() / this.width
    val matrix = Matrix()
    matrix.postScale(scale, scale)
    val scaled = Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, true)
    // The result is always mutable; createBitmap may return an immutable bitmap, which is then
    // copied.
    return if (!scaled.isMutable) scaled.copy(scaled.config ?: Bitmap.Config.ARGB_8888, true) else scaled
}

/**
 * scales a given bitmap to a size with at most [maxWidth]x[maxHeight]. The aspect ratio is kept.
 *  If the bitmap has a smaller width and height than the given constraints it won't be scaled.
 */
fun Bitmap.scaleDownKeepingRatio(maxWidth: Float, maxHeight: Float): Bitmap {
    // The larger ratio wins so both limits hold, e.g. 400x200 into 200x200 gives ratio 2 and
    // 200x100.
    val ratio = max(this.width / maxWidth, this.height / maxHeight)
    if (ratio > 1) {
        return Bitmap.createScaledBitmap(
            this,
            (this.width / ratio).toInt(),
            (this.height / ratio).toInt(),
            true
        )
    }
    return this
}

/**
 * Make a [Drawable] a [Bitmap]
 */
fun Drawable.toBitmap(): Bitmap = if (this is BitmapDrawable) {
    // Returns the drawable's own bitmap, not a copy, so modifying or recycling it affects the
    // drawable.
    this.bitmap
} else {
    val bitmap = Bitmap.createBitmap(
        this.intrinsicWidth.coerceAtLeast(1),
        this.intrinsicHeight.coerceAtLeast(1),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    this.setBounds(0, 0, canvas.width, canvas.height)
    this.draw(canvas)
    bitmap
}

fun Drawable?.toBitmapOrNull(): Bitmap? = this?.toBitmap()

/**
 * Map Drawable list to Bitmap list
 */
fun List<Drawable>.toBitmaps(): List<Bitmap> {
    val result = ArrayList<Bitmap>()
    for (element in this) {
        result.add(element.toBitmap())
    }
    return result
}

/**
 * Converts bitmap to a ByteArray in PNG format
 */
fun Bitmap.toByteArray(): ByteArray {
    val stream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value is ignored.
    this.compress(Bitmap.CompressFormat.PNG, 100, stream)
    return stream.toByteArray()
}

/**
 * Creates a [Drawable] from a [Bitmap]
 * @param context Context
 * @param drawableFactory optional factory; a [BitmapDrawable] is used if it is missing or returns null
 */
fun Bitmap.toDrawable(context: Context, drawableFactory: ((Context, Bitmap) -> Drawable?)? = null): Drawable =
    drawableFactory?.invoke(context, this) ?: BitmapDrawable(context.resources, this)

/**
 * Convert [Drawable] to [Bitmap] with scaling
 * @param size Scaled size in px.
 */
fun Drawable.toScaledBitmap(size: Int): Bitmap? = this.toBitmap().scale(size)
