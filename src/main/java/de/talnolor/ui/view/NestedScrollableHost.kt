package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Layout to wrap a scrollable component inside a ViewPager2. Provided as a solution to the problem
 * where pages of ViewPager2 have nested scrollable elements that scroll in the same direction as
 * ViewPager2. The scrollable element needs to be the immediate and only child of this host layout.
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private var lastTouchX = 0f
    private var lastTouchY = 0f

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * A positive value means a gesture toward positive coordinates, which scrolls content in the
     * negative direction, hence the negated sign. Orientation 0 is horizontal and 1 vertical;
     * anything else throws.
     */
    fun canScrollInDirection(orientation: Int, value: Float): Boolean {
        val direction = (-value.sign).toInt()
        return when (orientation) {
            // With no child there is nothing to scroll, so false.
            0 -> (if (childCount > 0) getChildAt(0) else null)?.canScrollHorizontally(direction) ?: false
            1 -> (if (childCount > 0) getChildAt(0) else null)?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // find the closest ViewPager2 among the ancestors
        var parentView = parent as? View
        while (parentView != null && parentView !is ViewPager2) {
            parentView = parentView.parent as? View
        }
        // Without a ViewPager2 ancestor the host behaves like a plain FrameLayout.
        val parentViewPager = parentView as? ViewPager2 ?: return super.onInterceptTouchEvent(ev)
        val orientation = parentViewPager.orientation

        // A child that cannot scroll either way along the pager axis never blocks the pager.
        if (canScrollInDirection(orientation, -1f) || canScrollInDirection(orientation, 1f)) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = ev.x
                    lastTouchY = ev.y

                    // At touch down the parents are held off until the move direction is known.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaX = ev.x - lastTouchX
                    val deltaY = ev.y - lastTouchY

                    val isViewPagerHorizontal = orientation == 0
                    // dampen the delta along the pager's axis
                    val scaledDeltaX = abs(deltaX) * if (isViewPagerHorizontal) .5f else 1f
                    val scaledDeltaY = abs(deltaY) * if (isViewPagerHorizontal) 1f else .5f

                    // Nothing is decided until the scaled move exceeds the system touch slop.
                    if (scaledDeltaX > touchSlop || scaledDeltaY > touchSlop) {
                        if (isViewPagerHorizontal == (scaledDeltaY > scaledDeltaX)) {
                            // gesture is perpendicular to the pager, let the parents intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else if (canScrollInDirection(orientation, if (isViewPagerHorizontal) deltaX else deltaY)) {
                            // child can scroll along the gesture, keep the parents out
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // child cannot scroll any further, let the pager take over
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
}
