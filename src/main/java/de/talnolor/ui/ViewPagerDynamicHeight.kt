/*
 * Lets a ViewPager wrap its height to its tallest child when the parent does not fix the height.
 * onMeasure measures once, then measures each child with an unconstrained height and measures
 * again with the largest child height as an exact height.
 */
package de.talnolor.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import ellazo.wrapGroup

class ViewPagerDynamicHeight(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Under an EXACTLY height spec this first pass is the final measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val mode = View.MeasureSpec.getMode(heightMeasureSpec)
        // Only adjust height if mode is UNSPECIFIED or AT_MOST
        if (mode == View.MeasureSpec.UNSPECIFIED || mode == View.MeasureSpec.AT_MOST) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // maxOrNull is null when wrapGroup yields no children; the method then returns and
            // keeps the earlier measurement.
            val max = wrapGroup(this).map(ChildHeightMeasurer(widthMeasureSpec)).maxOrNull() ?: return
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY))
        }

    }

    private class ChildHeightMeasurer(private val widthMeasureSpec: Int) : Function1<View, Int> {

        override fun invoke(child: View): Int {
            // An unspecified height lets each child report its natural height; with children of
            // 120 and 300 px the pager is remeasured at exactly 300 px.
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            child.measure(widthMeasureSpec, heightMeasureSpec)
            return child.measuredHeight
        }
    }
}
