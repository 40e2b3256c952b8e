/*
 * Reserves space under each accepted row in getItemOffsets, and onDraw paints the divider into
 * that space, so the two must agree on which rows count.
 */
package ellazo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list's divider: the theme's list divider drawn below each row whose position [shouldDecorate] accepts
 * (every row unless a list says otherwise).
 */
open class ListDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Read once from the theme. The TypedArray is recycled in finally, even if reading fails. With
     * no divider in the theme this is null, and no space is reserved and nothing is drawn.
     */
    private val divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        try {
            getDrawable(0)
        } finally {
            recycle()
        }
    }

    open fun shouldDecorate(position: Int): Boolean = true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The bottom gap equals the drawable's intrinsic height; a 2 px divider gives a 2 px gap.
        // A view with no adapter position gets no gap.
        outRect.set(0, 0, 0, if (position != RecyclerView.NO_POSITION && shouldDecorate(position)) divider?.intrinsicHeight ?: 0 else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !shouldDecorate(position)) continue
            // Adding translationY lets the divider follow a row that is moving in an animation.
            val top = child.bottom + Math.round(child.translationY)
            // Spans the list's width inside its left and right padding.
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
