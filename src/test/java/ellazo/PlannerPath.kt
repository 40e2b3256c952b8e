package ellazo

import android.content.ComponentName
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.main.AppLaunch
import de.talnolor.main.TalnolorApp
import de.talnolor.navigation.NavigationService
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Way to a search's connections in the running app: the planner tab, then its search button. */
object PlannerPath {

    /** Opens the planner tab on [request] (the planner's stored request) and taps its search button. */
    fun search(activity: TalnolorApp, request: RequestParams2): ConnectionOverviewFragment {
        ConnectionRequestStore.request.set(request)
        val bar = activity.bottomMenuProvider.contentView as BottomNavigationBar
        bar.tabs[bar.indexOfTag("connection")].performClick()
        AppLaunch.settle()
        activity.talnolorViewNavigation.getMainFragment()!!.requireView().findViewById<View>(R.id.button_search_default).performClick()
        AppLaunch.settle()
        return activity.talnolorViewNavigation.getMainFragment() as ConnectionOverviewFragment
    }

    /** Searches as [search] does and taps the first connection found; answers its details screen. */
    fun openFirstConnection(activity: TalnolorApp, request: RequestParams2): ConnectionDetailsScreen {
        val overview = search(activity, request)
        val list = overview.requireView().findViewById<RecyclerView>(R.id.list_connection)
        PushCenterPath.idleUntil("the connections found") {
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            (0 until (list.adapter?.itemCount ?: 0)).any { list.findViewHolderForAdapterPosition(it) is ConnectionOverviewAdapter.ConnectionViewHolder }
        }
        val row = (0 until list.adapter!!.itemCount).firstNotNullOf { list.findViewHolderForAdapterPosition(it) as? ConnectionOverviewAdapter.ConnectionViewHolder }
        // the details bind the navigation service, which the system would start: its binder as a device answers
        val service = Robolectric.buildService(NavigationService::class.java).create().get()
        shadowOf(activity.application).setComponentNameAndServiceForBindService(ComponentName(activity, NavigationService::class.java), service.onBind(null))
        row.connectionView.performClick()
        AppLaunch.settle()
        return activity.talnolorViewNavigation.getMainFragment() as ConnectionDetailsScreen
    }
}
