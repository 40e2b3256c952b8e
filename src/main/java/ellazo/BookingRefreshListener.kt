package ellazo

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pulling the booking details down loads the booking's usage again. */
class BookingRefreshListener(private val fragment: BookingDetailsFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.getViewModel().startUpdateJob()
    }
}
