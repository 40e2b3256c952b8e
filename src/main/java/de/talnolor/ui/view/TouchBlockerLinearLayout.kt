/*
 * A LinearLayout that consumes every touch reaching it, except a down event that TouchBlockHelper
 * says to block, which it declines.
 */
package de.talnolor.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import ellazo.TouchBlockHelper

class TouchBlockerLinearLayout(
        context: Context,
        attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.apply {
            if (action == MotionEvent.ACTION_DOWN) {
                if (TouchBlockHelper.shouldBlock(this@TouchBlockerLinearLayout, event)) {
                    // Declining the down event means this view receives no later events of that
                    // gesture.
                    return false
                }
            }
        }
        super.onTouchEvent(event)
        return true
    }
}
