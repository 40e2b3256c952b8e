package ellazo

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter
import de.talnolor.main.AppLaunch
import de.talnolor.main.TalnolorApp
import org.robolectric.Shadows.shadowOf

/** Way to the push center's tabs in the running app: the drawer's Alerts row, then a tab. */
object PushCenterPath {

    /** Taps the drawer row of the action tagged [tag]. */
    fun tapDrawerRow(activity: TalnolorApp, tag: String) {
        val drawer = activity.findViewById<RecyclerView>(R.id.drawer_list)
        val adapter = drawer.adapter as TalnolorDrawerAdapter
        val i = adapter.entries.indexOfFirst { it.tag == tag }
        val row = adapter.createViewHolder(drawer, adapter.getItemViewType(i))
        adapter.bindViewHolder(row, i)
        row.itemView.performClick()
        AppLaunch.settle()
    }

    /** Opens the push center from the drawer and selects its tab tagged [tab]; answers the tab's screen. */
    fun openTab(activity: TalnolorApp, tab: String): BaseFragment {
        tapDrawerRow(activity, "push")
        val center = activity.talnolorViewNavigation.getMainFragment() as PushCenterMainScreen
        val index = center.tabs.indexOfFirst { (it as TabItem).tag == tab }
        center.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(index)!!.select()
        AppLaunch.settle()
        return (center.tabs[index] as TabItem).fragment
    }

    /** Opens the push center's subscriptions tab; answers the tab and its first interval row, bound as the list shows it. */
    fun intervalRow(activity: TalnolorApp): Pair<SubscriptionsFragment, android.view.View> {
        val screen = openTab(activity, "SUBSCRIPTIONS") as SubscriptionsFragment
        val adapter = screen.listAdapter
        idleUntil("the interval row") { adapter.rows.any { it is PushAboListItem } }
        val list = screen.requireView().findViewById<RecyclerView>(R.id.list_push_subscriptions)
        val position = adapter.rows.indexOfFirst { it is PushAboListItem }
        return screen to adapter.onCreateViewHolder(list, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }.itemView
    }

    /** Runs the main looper until [done] holds (answers come on other threads), at most 20 s. */
    fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out: $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
