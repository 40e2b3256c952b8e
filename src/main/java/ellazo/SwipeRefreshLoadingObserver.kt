/*
 * Copies a loading flag onto a SwipeRefreshLayout, so its refresh spinner shows exactly while
 * loading is true.
 */
package ellazo

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.Unit

class SwipeRefreshLoadingObserver(val swipeRefreshLayout: SwipeRefreshLayout) :
    Function1<Boolean, Unit> {
    override fun invoke(loading: Boolean) {
        this.swipeRefreshLayout.isRefreshing = loading
    }
}
