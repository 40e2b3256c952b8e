/*
 * A SwipeRefreshLayout that only adds a public buffered flag, which starts as false; nothing in
 * this class reads the flag.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Simple SwipeRefreshLayout that buffers the swipe refreshed state.
 */
class BufferedSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    var buffered: Boolean = false
}
