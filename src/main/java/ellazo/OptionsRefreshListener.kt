/*
 * Forwards each swipe-to-refresh gesture to the given options fragment's refresh method.
 */
package ellazo

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class OptionsRefreshListener(private val fragment: BaseOptionsFragment<*>) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        this.fragment.refresh()
    }
}
