/*
 * Keeps a tinted copy of the current drawable and paints it behind the image while the view is
 * selected. invalidate() rebuilds the copy only when the drawable instance changes. It copies
 * through the constant state and mutates the copy, so the color filter does not reach drawables
 * sharing that state. onDraw draws the copy before the regular image, so the enlarged tint shows
 * as an outline around it. The accessibility overrides report selection as the checked state.
 */
package de.talnolor.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatImageView
import de.talnolor.common.R
import de.talnolor.utils.dpToPx
import androidx.core.content.ContextCompat

/**
 * Image view that draws a tinted, enlarged copy of its image behind it while selected.
 */
class SelectableImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {

    /**
     * SRC_ATOP keeps the drawable's alpha and replaces its colors, so the overlay is a solid
     * silhouette in the activated color.
     */
    private val selectionColorFilter: PorterDuffColorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.haf_control_activated), PorterDuff.Mode.SRC_ATOP)

    private val outlinePadding = context.dpToPx(2f)

    private var overlayDrawable: Drawable? = null

    /**
     * Identity hash of the drawable the overlay was built from, starting at 0.
     */
    private var lastDrawableId = 0

    override fun invalidate() {
        super.invalidate()
        val curDrawable = drawable
        if (curDrawable == null) {
            overlayDrawable = null
        } else {
            // Identity is compared, not content, so a new instance with the same image still
            // causes a rebuild.
            val curDrawableId = System.identityHashCode(curDrawable)
            if (curDrawableId != lastDrawableId) {
                lastDrawableId = curDrawableId
                // Drawables without a constant state cannot be copied, and they get no overlay.
                val copy = curDrawable.constantState?.newDrawable()
                if (copy == null) {
                    overlayDrawable = null
                } else {
                    overlayDrawable = copy.mutate()?.let {
                        val rect = it.bounds
                        // Sizes the rect to the image's intrinsic size plus outlinePadding on each
                        // side. With zero bounds, a 24×24 image and 3 px padding, it becomes left
                        // -3, top -3, right 27, bottom 27.
                        rect.right += rect.left + drawable.intrinsicWidth + outlinePadding
                        rect.left -= outlinePadding
                        rect.bottom += rect.top + drawable.intrinsicHeight + outlinePadding
                        rect.top -= outlinePadding
                        it.colorFilter = selectionColorFilter
                        it
                    }
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // Drawn before super.onDraw, so the overlay sits behind the image.
        if (canvas != null && isSelected) {
            overlayDrawable?.draw(canvas)
        }
        super.onDraw(canvas)
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent?) {
        super.onInitializeAccessibilityEvent(event)
        event?.isChecked = isSelected
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        info?.apply {
            isChecked = isSelected
            // A selected item is neither checkable nor clickable and loses ACTION_CLICK. An
            // unselected one offers the click action.
            isCheckable = !isSelected
            isClickable = !isSelected
            if (isSelected) {
                removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
            } else {
                addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
            }
        }
    }
}
