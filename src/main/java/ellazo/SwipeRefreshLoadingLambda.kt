/*
 * Callback that switches the layout's refreshing indicator on or off for each loading value passed
 * in.
 */
package ellazo

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.Unit

class SwipeRefreshLoadingLambda(private val layout: SwipeRefreshLayout) : (Boolean) -> Unit {

    override fun invoke(loading: Boolean) {
        layout.setRefreshing(loading)
    }
}
