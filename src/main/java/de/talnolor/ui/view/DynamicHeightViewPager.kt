package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that measures itself to fit [currentView].
 * Set [currentView] to request a re-measurement and re-layout.
 */
class DynamicHeightViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    /**
     * The (current) child view. Changing this property will cause the layout to be re-requested.
     */
    var currentView: View? = null
        set(value) {
            // Only a different view triggers a relayout, so setting the same view again costs
            // nothing.
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    /**
     * Measures currentView first, then sizes the pager to that child plus padding, clamped to the
     * parent's size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val currentView = currentView
        if (currentView != null) {
            val currentPadding = paddingStart + paddingEnd
            val currentPaddingV = paddingBottom + paddingTop
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            // Padding is removed before measuring the child and floored at 0. Example: width 300
            // with 16 padding each side gives the child 268.
            currentView.measure(
                MeasureSpec.makeMeasureSpec((widthSize - currentPadding).coerceAtLeast(0), widthMode),
                MeasureSpec.makeMeasureSpec((heightSize - currentPaddingV).coerceAtLeast(0), heightMode)
            )
            // The child size plus padding again, capped at the offered size when one is given. A
            // child of 120 with 20 vertical padding in 400 gives 140.
            val measuredHeightWithPadding = currentView.measuredHeight + currentPaddingV
            super.onMeasure(
                MeasureSpec.makeMeasureSpec((currentView.measuredWidth + currentPadding).coerceAtMost(widthSize), widthMode),
                if (heightMode == MeasureSpec.UNSPECIFIED) MeasureSpec.makeMeasureSpec(measuredHeightWithPadding, MeasureSpec.EXACTLY)
                else MeasureSpec.makeMeasureSpec(measuredHeightWithPadding.coerceAtMost(heightSize), heightMode)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
