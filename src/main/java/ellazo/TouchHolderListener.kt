package ellazo

import android.view.MotionEvent

/**
 * Starts dragging the touched item when the finger goes down or is lifted.
 */
internal class TouchHolderListener(private val owner: ViaEditAdapter) : Function2<ViaViewHolder, MotionEvent, Boolean> {

    override fun invoke(p1: ViaViewHolder, p2: MotionEvent): Boolean {
        // Returning false lets the event continue to the rest of the view's touch handling.
        if (p2.actionMasked == MotionEvent.ACTION_DOWN || p2.actionMasked == MotionEvent.ACTION_UP) {
            // Set before startDrag so the adapter already sees a drag in progress when the helper
            // calls back.
            owner.isDragging = true
            owner.itemTouchHelper.startDrag(p1)
        }
        return false
    }
}
