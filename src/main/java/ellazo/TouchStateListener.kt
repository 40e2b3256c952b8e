/*
 * On touch down or up, marks the owner as dragging and starts dragging this holder's row through
 * the owner's itemTouchHelper; returning false leaves the event unconsumed.
 */
package ellazo

import android.view.MotionEvent
import android.view.View

internal class TouchStateListener(
    val owner: ViaEditAdapter,
    val holder: ViaViewHolder
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if(event.actionMasked==MotionEvent.ACTION_DOWN||event.actionMasked==MotionEvent.ACTION_UP) {
            owner.isDragging=true
            owner.itemTouchHelper.startDrag(holder)
        }
        return false
    }
}
