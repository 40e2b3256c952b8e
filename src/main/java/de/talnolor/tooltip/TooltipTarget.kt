/*
 * Locates a tooltip target's on-screen rectangle and sorts targets ascending by order.
 * getVisibleRect uses the first non-null source among recycler state, anchor view, view tag and
 * view id, so an earlier source that fails is not retried with a later one. Any hit is then
 * shifted by the decor view's screen position.
 */
package de.talnolor.tooltip

import android.graphics.Rect
import android.view.View
import android.view.Window

import de.talnolor.utils.findViewsByTag

import ellazo.RecyclerViewAnchor

class TooltipTarget(
    @JvmField val name: String,
    @JvmField val description: String,
    @JvmField val startOffset: Int,
    @JvmField val endOffset: Int,
    @JvmField val anchorView: View?,
    @JvmField val viewId: Int,
    @JvmField val viewTag: String?,
    @JvmField val kind: Int,
    @JvmField val order: Int
) : Comparable<TooltipTarget> {
    @JvmField
    var recyclerState: RecyclerViewAnchor? = null

    fun getVisibleRect(window: Window, rect: Rect): Boolean {
        // When recyclerState is set, its result is final: false here does not fall through to the
        // anchor view or tag lookup.
        val success = recyclerState?.let { state: RecyclerViewAnchor ->
            val recyclerView = state.recyclerView ?: return@let false
            val tempRect = Rect()
            var resultRect = Rect()
            // Listed positions win when non-empty; otherwise every adapter position from 0 until
            // itemCount is tried, and with no adapter the list is empty.
            val children = state.positions?.takeIf { it.isNotEmpty() }?.toList()
                ?: recyclerView.adapter?.let { (0 until it.itemCount).toList() }.orEmpty()
            val skipped = state.excludedPositions
            // Union of the visible item views, clipped to the list's own bottom edge
            children.forEach { index ->
                val skip = skipped?.contains(index) ?: false
                if (!skip) {
                    // Items not currently laid out have no view holder and are skipped.
                    val itemView = recyclerView.findViewHolderForAdapterPosition(index)?.itemView
                    if (itemView != null && itemView.getGlobalVisibleRect(tempRect)) {
                        resultRect.union(tempRect)
                    }
                }
            }
            if (recyclerView.getGlobalVisibleRect(tempRect)) {
                // Example: items reaching bottom 1800 inside a list whose visible bottom is 1500
                // give a bottom of 1500.
                resultRect.bottom = resultRect.bottom.coerceAtMost(tempRect.bottom)
            }
            if (!resultRect.isEmpty) {
                rect.set(resultRect)
                return@let true
            }
            return@let false
        } ?: (anchorView?.getGlobalVisibleRect(rect) ?: (viewTag?.let { tag: String ->
            var found = false
            // The first visible view with a non-empty visible rect wins, and later matches are
            // ignored.
            for (view in window.decorView.findViewsByTag(tag)) {
                if (view.visibility == View.VISIBLE) {
                    if (view.getGlobalVisibleRect(rect)) {
                        found = true
                        break
                    }
                }
            }
            found
        } ?: (viewId != 0 && window.findViewById<View>(viewId)?.getGlobalVisibleRect(rect) == true)))

        if (success) {
            val location = intArrayOf(0, 0)
            window.decorView.getLocationOnScreen(location)
            rect.offset(location[0], location[1])
        }
        return success
    }

    override fun compareTo(other: TooltipTarget): Int {
        return order.compareTo(other.order)
    }
}
