package ellazo

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

class PullRefreshListener(private val host: TicketWebOverviewScreen) : SwipeRefreshLayout.OnRefreshListener {

    /**
     * Clears the stored ETag and launches a reload in the view model's scope.
     */
    override fun onRefresh() {
        // The ETag is cleared first so the reload is not sent as a conditional request and cannot
        // come back as unchanged.
        val viewModel = host.viewModel
        viewModel.repository.dataSource.preferences.put("eTag", null)
        // This runs in the view model's scope, so the reload is cancelled when the view model is
        // cleared, not when the screen goes away.
        viewModel.viewModelScope.launch { viewModel.reload() }
    }
}
