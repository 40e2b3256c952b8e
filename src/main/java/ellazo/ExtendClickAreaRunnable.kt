/*
 * Widens clickView's touch area by padding per side and hands it to parentView through a touch
 * delegate.
 */
package ellazo

import android.graphics.Rect
import android.view.View
import de.talnolor.utils.ExtendedTouchDelegate

class ExtendClickAreaRunnable(@JvmField val clickView: View, @JvmField val parentView: View, @JvmField val padding: Int) : Runnable {
    override fun run() {
        val VIEW_VISIBILITY = de.talnolor.utils.VIEW_VISIBILITY
        val rect = Rect()
        clickView.getHitRect(rect)
        var through = clickView.parent
        // Moves the hit rect, relative to clickView's parent, into parentView's coordinates;
        // parentView must be an ancestor.
        while (through != this.parentView) {
            through as View

            rect.offset(through.left, through.top)
            through = (through.parent)
        }
        rect.inset(-padding, -padding)
        parentView.touchDelegate = ExtendedTouchDelegate(clickView, rect)
    }
}
