/*
 * Opens the connection planner screen seeded with the stored connection request.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseFragment
import ellazo.ConnectionRequestStore
import ellazo.PlannerConfig
import ellazo.PlannerView
import ellazo.RequestParams2

object ConnectionSearch : DefaultStackNavigationAction(
    "connection",
    R.string.haf_nav_title_planner,
    R.drawable.haf_menu_planner
) {
    override fun createScreen(activity: FragmentActivity) =
        PlannerView.PlannerLauncher(PlannerConfig())
            .also {
                // The shared stored request must be a non-null RequestParams2 or the cast throws;
                // it gets setSotRequest(false) and is written back, so the store and the planner
                // hold the same object.
                val request = (ConnectionRequestStore.request.get() as RequestParams2).also { request ->
                    request.setSotRequest(false)
                }
                ConnectionRequestStore.request.set(request)
                it.requestParams = request
            }
            .createPlannerScreen(null) as BaseFragment
}
