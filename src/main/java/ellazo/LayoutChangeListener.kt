/*
 * Keeps the drag-and-drop avatar placed over the circular layout's center view whenever the
 * observed view's bounds change. The position is computed from both views' screen locations, so it
 * is relative to dragAndDropLayout. It is stored as the avatar's default position and then applied
 * to the avatar view.
 */
package ellazo

import android.view.View
import de.talnolor.ui.draganddrop.DragAndDropLayout
import de.talnolor.ui.view.CircularLayout

class LayoutChangeListener(val dragAndDropLayout: DragAndDropLayout, val circularLayout: CircularLayout): View.OnLayoutChangeListener {
    override fun onLayoutChange(
            v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Bounds are unchanged, nothing to do
        if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
            return
        }

        val centerView: View? = circularLayout.centerView
        if (centerView != null) {

            val targetView = DragAndDropUtils.getSnapView(centerView)
            // The snap view's height is used when one exists, otherwise the center view's own
            // height.
            val height = if (targetView != null) targetView.height else centerView.height

            val location1 = IntArray(2)
            centerView.getLocationOnScreen(location1)

            val location2 = IntArray(2)
            dragAndDropLayout.getLocationOnScreen(location2)

            // X centers the avatar on the center view: an avatar 100 wide over a view 60 wide
            // moves 20 left. Y puts the avatar's bottom edge at half of height: with avatar height
            // 100 and height 80, y is the top offset minus 60.
            dragAndDropLayout.setAvatarDefaultPosition(
                location1[0] - location2[0] - (dragAndDropLayout.avatarView.width - centerView.width) / 2F,
                location1[1] - location2[1] - dragAndDropLayout.avatarView.height + (height / 2F)
            )

            // Reads back the stored default, so the avatar lands exactly on the position just set.
            dragAndDropLayout.apply {
                with(avatarDefaultX to avatarDefaultY) {
                    avatarView.x = first
                    avatarView.y = second
                }
                avatarView.bringToFront()
                requestLayout()
                invalidate()
            }

            dragAndDropLayout.apply {
                with(avatarDefaultX to avatarDefaultY) {
                    avatarView.x = first
                    avatarView.y = second
                }
                avatarView.bringToFront()
                requestLayout()
                invalidate()
            }
        }
    }
}
