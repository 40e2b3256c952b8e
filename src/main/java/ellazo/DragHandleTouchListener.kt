package ellazo

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Told that a row's drag handle was touched, so the list can start dragging that row. */
fun interface DragHandleTouchCallback {
    fun onDragHandleTouched(holder: ViaViewHolder)
}

/**
 * Hands a touch down on a row's drag handle to [callback] with the row; the touch itself is not
 * consumed.
 */
class DragHandleTouchListener(
    private val callback: DragHandleTouchCallback,
    private val holder: ViaViewHolder
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            callback.onDragHandleTouched(holder)
        }
        return false
    }
}
