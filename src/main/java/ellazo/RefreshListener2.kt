/*
 * Handles swipe-to-refresh by an id fixed at construction: zero refreshes a station table screen,
 * and any other id reloads booking details; an owner of the wrong type fails its cast.
 */
package ellazo

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener2(
    private val _owner: BaseFragment,
    private val _id: Int,
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val fragment: BaseFragment = _owner
        val flag: Int = _id

        if (flag != 0) {
            val bookingFragment = fragment as TierBookingDetailsFragment
            bookingFragment.getViewModel().requestDetails()
        } else {
            val stationTableFragment = fragment as StationTableResultScreen
            stationTableFragment.triggerRefresh()
        }
    }
}
