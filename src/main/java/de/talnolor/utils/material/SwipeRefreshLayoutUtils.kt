package de.talnolor.utils.material

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R

object SwipeRefreshLayoutUtils {
    /** The refresh spinner turns in the app's primary and accent colours. */
    @JvmStatic
    fun setSwipeRefreshColors(layout: SwipeRefreshLayout) {
        layout.setColorSchemeResources(R.color.haf_primary, R.color.haf_accent)
    }
}
