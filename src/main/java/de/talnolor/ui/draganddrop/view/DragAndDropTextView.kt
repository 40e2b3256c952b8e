package de.talnolor.ui.draganddrop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import de.talnolor.android.R
import ellazo.DragAndDropItem

/**
 * Text view with added highlighting while an item is dragged over it.
 */
class DragAndDropTextView(context: Context, attributeSet: AttributeSet) : AppCompatTextView(
    context, attributeSet, R.attr.hafRequestInputStyle
), DragAndDropItem {

    companion object {
        /**
         * Merged into the drawable state so state selectors can show drag-hover highlighting.
         */
        private val DRAG_HOVERED_STATE_SET = intArrayOf(R.attr.state_drag_hovered)
    }

    private var isDragHovered = false

    override fun onDropRejected() {
        isDragHovered = false
        refreshDrawableState()
    }

    /**
     * onDragStart and onDragHover turn the highlight on; the others turn it off.
     */
    override fun onDragStart() {
        isDragHovered = true
        refreshDrawableState()
    }

    /**
     * Clears the highlight and always takes the drop.
     */
    override fun onDragEnd(): Boolean {
        isDragHovered = false
        refreshDrawableState()
        return true
    }

    override fun onDragReset() {
        isDragHovered = false
        refreshDrawableState()
    }

    override fun onDragHover() {
        isDragHovered = true
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray = if (isDragHovered) {
        // One extra slot is reserved for the merged drag-hover state.
        super.onCreateDrawableState(extraSpace + 1).also {
            View.mergeDrawableStates(it, DRAG_HOVERED_STATE_SET)
        }
    } else {
        super.onCreateDrawableState(extraSpace)
    }
}
