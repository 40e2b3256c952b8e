/*
 * Provides the map's trip-planner flyout: a connection request header as content, with a history
 * fragment below it limited to the connection tab. On resume, the header view model is bound to
 * the owner and the presenter is resumed. A change in the header's expanded state pauses the
 * provider. A change in the stored connection request refreshes the view model and then updates
 * the presenter. Expanding or collapsing runs resumeCallback, and closing runs visibilityCallback,
 * each after the base handling. Every presenter and callback call is null-safe, so all of them may
 * stay unset.
 */
package de.talnolor.maps.flyout

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.data.TalnolorDataTypes.FlyoutType
import de.talnolor.ui.planner.view.ConnectionRequestHeaderView
import ellazo.ConnectionRequestActions
import ellazo.ConnectionRequestStore
import ellazo.ConnectionRequestViewModel
import ellazo.HistoryFragment
import ellazo.ViewCompatHelper

class MapPlannerFlyoutProvider(
    context: Context,
    private val headerViewModel: ConnectionRequestViewModel
) : FlyoutProvider(context) {

    /**
     * Set from outside; null skips all presenter calls in resume, request updates and onPrepare.
     */
    var plannerPresenter: ConnectionRequestActions? = null

    private val flyoutType = FlyoutType.MAP_PLANNER

    override fun getTypeName(): String = "mapplanner"

    @SuppressLint("InflateParams")
    private val headerView =
        LayoutInflater.from(context).inflate(R.layout.haf_view_map_planner_flyout_header, null)
    internal val connectionHeader by lazy {
        headerView.findViewById<ConnectionRequestHeaderView>(
            R.id.connection_request_header
        )
    }

    private val hasHeader = true

    /**
     * Created once per provider, so every getFragment call returns the same fragment with the same
     * arguments.
     */
    private val historyFragment = HistoryFragment().apply {
        arguments = bundleOf(
            "de.talnolor.ui.history.screen.TABS" to arrayOf("CONNECTION"),
            "de.talnolor.ui.history.screen.TMT_ALLOWED" to true
        )
    }

    var visibilityCallback : (() -> Unit)? = null
    var resumeCallback : (() -> Unit)? = null

    override fun createView(container: ViewGroup): View? {
        return null
    }

    override fun getFragment(): Fragment? {
        return historyFragment
    }

    override fun getFlyoutType(): FlyoutType {
        return flyoutType
    }

    override fun getHeaderView(): View? {
        return null
    }

    override fun getContentView(): View? {
        return headerView
    }

    override fun hasContent(): Boolean {
        return hasHeader
    }

    override fun shouldTrack(flyoutState: Int): Boolean {
        // Tracking is turned off only for flyout state 3; every other state is tracked.
        return flyoutState != 3
    }

    override fun resumeLifecycle(owner: LifecycleOwner) {
        super.resumeLifecycle(owner)
        // Safe-called because findViewById can leave the lazy value null.
        connectionHeader?.setViewModel(headerViewModel, owner)
        plannerPresenter?.onResume()

        // Any emitted value pauses the provider, whether the header expanded or collapsed.
        headerViewModel.headerExpanded.observe(owner) {
            pauseProvider()
        }

        headerView.findViewById<View>(R.id.map_planner_flyout_title)?.let {
            ViewCompatHelper.setHeading(it, true)
        }

        // The view model is refreshed before the presenter updates, so the presenter sees the
        // refreshed header state.
        ConnectionRequestStore.request.requestLiveData.observe(owner) {
            headerViewModel.refresh()
            plannerPresenter?.update()
        }
    }

    override fun onCollapsed() {
        super.onCollapsed()
        resumeCallback?.invoke()
    }

    override fun onExpanded() {
        super.onExpanded()
        resumeCallback?.invoke()
    }

    /**
     * The visibility callback (the screen shows its trip search button again) runs after the base close handling.
     */
    override fun onClosed(animated: Boolean, force: Boolean) {
        super.onClosed(animated, force)
        visibilityCallback?.invoke()
    }

    override fun onPrepare() {
        // Does not call the base onPrepare; preparing only updates the presenter.
        plannerPresenter?.update()
    }
}
