/*
 * Sets the layout's refreshing state, treating null the same as false.
 */
package ellazo

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.Unit

class RefreshingToggle(private val layout: SwipeRefreshLayout) : (Boolean?) -> Unit {
    override fun invoke(refreshing: Boolean?) {
        layout.setRefreshing(refreshing == true)
    }
}
