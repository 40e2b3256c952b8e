/*
 * Hosts a flyout's expanded content. Every child is measured first, and the container then takes
 * its own size from that result: under an AT_MOST spec it wraps the largest child plus padding,
 * otherwise it uses the spec size. All children share one origin inside the padding, so they
 * overlap rather than stack.
 */
package de.talnolor.maps.flyout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import ellazo.wrapGroup

/**
 * Layout container for a [FlyoutProvider]s expanded content view. Every child is measured
 * against the size of this container minus its padding and laid out at the top left corner
 * inside the padding.
 */
internal class FlyoutExpandedContentContainer(context: Context, attrs: AttributeSet?) :
    ViewGroup(context, attrs) {

    /**
     * The l/t/r/b bounds are ignored because child coordinates are relative to this container. A
     * later child draws over earlier ones wherever they overlap.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        wrapGroup(this).forEach {
            it.layout(
                paddingLeft,
                paddingTop,
                paddingLeft + it.measuredWidth,
                paddingTop + it.measuredHeight
            )
        }
    }

    /**
     * Only the spec's size is used, not its mode. Example: a spec of 500 with padding 32 gives
     * 468. MATCH_PARENT becomes EXACTLY 468 and WRAP_CONTENT becomes AT_MOST 468. A fixed 200
     * becomes EXACTLY 200, even when that exceeds the space available.
     */
    private fun makeChildSpec(measureSpec: Int, contentSize: Int, padding: Int): Int {
        val size = MeasureSpec.getSize(measureSpec) - padding
        return when (contentSize) {
            LayoutParams.MATCH_PARENT -> MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
            LayoutParams.WRAP_CONTENT -> MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST)
            else -> MeasureSpec.makeMeasureSpec(contentSize, MeasureSpec.EXACTLY)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val horizontalPadding = paddingLeft + paddingRight
        val verticalPadding = paddingTop + paddingBottom
        // we simply measure (and afterwards lay out) all children
        wrapGroup(this).forEach {
            // Children must be measured before the container's own size is computed, because the
            // AT_MOST branches below read their measured sizes.
            it.measure(
                makeChildSpec(widthMeasureSpec, it.layoutParams.width, horizontalPadding),
                makeChildSpec(heightMeasureSpec, it.layoutParams.height, verticalPadding)
            )
        }
        // Example: AT_MOST width with padding 16+16 and children measured 120 and 200 gives 232.
        // With no children, the result is only the padding, 32. EXACTLY and UNSPECIFIED specs take
        // the spec size unchanged.
        val width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            horizontalPadding + (wrapGroup(this).map(View::getMeasuredWidth).maxOrNull() ?: 0)
        } else MeasureSpec.getSize(widthMeasureSpec)
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            verticalPadding + (wrapGroup(this).map(View::getMeasuredHeight).maxOrNull() ?: 0)
        } else MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(width, height)
    }
}
