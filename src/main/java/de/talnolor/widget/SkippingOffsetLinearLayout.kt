/*
 * LinearLayout that paints a drawable over the system-bar insets and can push a tagged child below
 * a top display cutout. The insets listener stores the system-bar sizes in insetRectPadding and
 * switches drawing on or off; draw() then fills the four edge bands from those sizes.
 * requestLayout() reads the same stored top inset to size extra top padding before each layout
 * pass. The padding step runs only when a non-negative threshold is styled and the device reports
 * a top cutout.
 */
package de.talnolor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout

import de.talnolor.android.R
import de.talnolor.utils.findViewsByTag
import de.talnolor.utils.intersects

class SkippingOffsetLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0, R.style.HaCon_NavigationView) {

    private val insetRectPadding = Rect()
    internal val scratchRect = Rect()
    internal val insetForeground: Drawable?
    private val insetTopThreshold: Float?

    init {
        val styleId = R.styleable.SkippingOffsetLinearLayout
        val a =
            context.obtainStyledAttributes(
                attrs, styleId, DEFAULT_FLAGS, DEFAULT_FLAGS
            )
        insetForeground = a.getDrawable(R.styleable.SkippingOffsetLinearLayout_insetForeground)
        val topThreshold = a.getFloat(
            R.styleable.SkippingOffsetLinearLayout_insetTopThreshold, -1f)
        // A negative or missing threshold becomes null, which turns off the cutout padding in
        // requestLayout().
        insetTopThreshold = if (topThreshold >= 0) topThreshold else null
        a.recycle()
        // Drawing stays off until insets arrive, since nothing needs painting before then.
        setWillNotDraw(true)
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
            val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            insetRectPadding.set(systemBarInsets.left, systemBarInsets.top, systemBarInsets.right, systemBarInsets.bottom)
            // Drawing is skipped when there are no bar insets or no drawable to paint.
            setWillNotDraw(systemBarInsets == Insets.NONE || insetForeground == null)
            ViewCompat.postInvalidateOnAnimation(this)
            // Consuming the insets keeps children from applying them again.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        //Draw the insets.
        val insetForeground: Drawable? = insetForeground
        if (insetForeground != null) {
            val width = width
            val height = height
            val count = canvas.save()
            // Shifting by the scroll offset keeps the bands fixed to the visible frame while
            // content scrolls.
            canvas.translate(scrollX.toFloat(), scrollY.toFloat())

            // Top.
            var inset: Int = insetRectPadding.top
            scratchRect[0, 0, width] = inset
            insetForeground.bounds = scratchRect
            insetForeground.draw(canvas)

            // Bottom.
            inset = height - insetRectPadding.bottom
            // The bottom band runs from height - bottom inset to height; inset is then reused as
            // the lower end of the side bands.
            scratchRect[0, inset, width] = height
            insetForeground.bounds = scratchRect
            insetForeground.draw(canvas)

            // Left.
            scratchRect[0, insetRectPadding.top, insetRectPadding.left] = inset
            insetForeground.bounds = scratchRect
            insetForeground.draw(canvas)

            // Right.
            scratchRect[width - insetRectPadding.right, insetRectPadding.top, width] =
                inset
            insetForeground.bounds = scratchRect
            insetForeground.draw(canvas)
            canvas.restoreToCount(count)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val insetForeground: Drawable? = insetForeground
        // As the drawable's callback, this view is invalidated when the drawable changes or
        // animates; the callback is cleared on detach.
        insetForeground?.callback = this
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val insetForeground: Drawable? = insetForeground
        insetForeground?.callback = null
    }

    override fun requestLayout() {
        insetTopThreshold?.let { topThreshold ->
            val cutoutRect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // DisplayCutout.boundingRectTop exists only from API 29, so older devices skip the
                // adjustment.
                display?.cutout?.boundingRectTop
            } else {
                null
            }

            if (cutoutRect != null) {
                val resultViews = findViewsByTag("haf_padding_top_inset")
                    .filter { it.paddingTop == 0 }
                resultViews.firstOrNull()?.let { view ->
                    val navigationBarLocation = intArrayOf(0, 0)
                    getLocationOnScreen(navigationBarLocation)

                    val navigationBarLayoutParams =
                        layoutParams as? DrawerLayout.LayoutParams
                    val isNavigationBarInLeftGravity = Gravity.getAbsoluteGravity(
                        navigationBarLayoutParams?.gravity ?: Gravity.START,
                        layoutDirection
                    ) == Gravity.LEFT
                    val navigationBarRect = Rect(
                        navigationBarLocation[0],
                        navigationBarLocation[1],
                        navigationBarLocation[0] + width,
                        navigationBarLocation[1] + height
                    )
                    // The screen rect is shifted by -left for left gravity and by right otherwise
                    // before it is checked against the cutout.
                    navigationBarRect.offset(
                        if (isNavigationBarInLeftGravity) -left else right,
                        0
                    )

                    // Unless intersects accepts the cutout and the shifted rect, the view is left
                    // unchanged.
                    if (!cutoutRect.intersects(navigationBarRect)) {
                        return@let
                    }

                    val viewLocation = intArrayOf(0, 0)
                    view.getLocationInWindow(viewLocation)

                    val paddingExtra =
                        (insetRectPadding.top - viewLocation[1]).takeIf { it > 0 }
                    // Example: top inset 80, view at y 0, height 100, threshold 0.5: 80/100 = 0.8
                    // ≥ 0.5, so padding becomes 80 - 50 = 30.
                    if (paddingExtra != null && paddingExtra / view.height.toFloat() >= topThreshold) {
                        val currentPadding = (paddingExtra - (view.height * topThreshold).toInt())
                        view.setPadding(
                            view.paddingLeft,
                            currentPadding,
                            view.paddingRight,
                            view.paddingBottom
                        )
                        // Only a fixed height grows by the padding; MATCH_PARENT and WRAP_CONTENT
                        // are negative and stay as they are.
                        if (view.layoutParams.height >= 0) {
                            view.layoutParams.height += currentPadding
                        }
                    }
                }
            }
        }

        // The parent request always runs, after any padding change, so the new padding is part of
        // the same layout pass.
        super.requestLayout()
    }

    companion object {
        /*
         * Default style attribute to use for obtaining attribute values if one is not specified in the XML layout.
         */
        const val DEFAULT_FLAGS = 0
    }
}
