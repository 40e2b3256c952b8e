/*
 * Function object that shows or hides a swipe-refresh layout's spinner according to each loading
 * flag it receives.
 */
package ellazo

import kotlin.Unit

public class SwipeRefreshLoadingFunction(private val refreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) : kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit> {

    override fun invoke(loading: kotlin.Boolean) {
        refreshLayout.setRefreshing(loading)
    }
}
