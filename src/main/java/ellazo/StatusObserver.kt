/*
 * Mirrors a LoadingStatus onto the station table screen. Anything but LOADING, null included,
 * counts as finished: it stamps the refresh time, clears refreshRequested and, if the fragment
 * still has a context, launches a client info check.
 */
package ellazo

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.utils.DateTimeUtils
import kotlinx.coroutines.launch
import kotlin.Unit

class StatusObserver(private val fragment: StationTableResultScreen) : Function1<LoadingStatus?, Unit> {

    override fun invoke(status: LoadingStatus?) {
        fragment.loading = status == LoadingStatus.LOADING
        if(!fragment.loading) {
            fragment.lastRefreshTime = DateTimeUtils.currentTimeMillis
            fragment.refreshRequested = false
            val ctx = fragment.context
            if(ctx != null) fragment.lifecycleScope.launch {
                ServersideClientInfoCheck(ctx).checkClientInfo()
            }
        }
        val swipeRefresh: SwipeRefreshLayout? = fragment.swipeRefresh
        // The spinner shows only for loading that was not requested as a refresh.
        swipeRefresh?.isRefreshing =  fragment.loading && !fragment.refreshRequested
    }

}
