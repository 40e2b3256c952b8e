package ellazo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The theme's list divider under each row of a list that [shouldDecorate] accepts (every row unless
 * a subclass says otherwise).
 */
open class ListDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val divider = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        getDrawable(0).also { recycle() }
    }

    open fun shouldDecorate(position: Int): Boolean = true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val height = if (shouldDecorate(parent.getChildAdapterPosition(view))) divider?.intrinsicHeight ?: 0 else 0
        outRect.set(0, 0, 0, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (shouldDecorate(parent.getChildAdapterPosition(child))) {
                divider.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + divider.intrinsicHeight)
                divider.draw(c)
            }
        }
    }
}
