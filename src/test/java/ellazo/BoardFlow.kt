package ellazo

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.main.AppLaunch
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Station board from the app's start, as the board's job tests reach it. */
object BoardFlow {

    /** Lets the main thread's delayed work (the search's pause after a keystroke) and other threads' answers run. */
    fun settleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    fun top(activity: TalnolorApp) = activity.talnolorViewNavigation.getMainFragment()

    /** Returns the planner's search from Marktplatz to Flughafen from now, as the started app's planner tab runs it. */
    fun plannerOverview(activity: TalnolorApp): ConnectionOverviewFragment {
        ConnectionRequestStore.request.set(RequestParams2(
            Location("Marktplatz", Location.TYP_STATION, GeoPoint(51513600, 7465300), stationNumber = 9000002),
            Location("Flughafen", Location.TYP_STATION, GeoPoint(51518000, 7612000), stationNumber = 9000008), null))
        val bar = activity.bottomMenuProvider.contentView as BottomNavigationBar
        bar.tabs[bar.indexOfTag(ConnectionSearch.tag)].performClick()
        AppLaunch.settle()
        activity.talnolorViewNavigation.getMainFragment()!!.requireView().findViewById<View>(R.id.button_search_default).performClick()
        AppLaunch.settle()
        return activity.talnolorViewNavigation.getMainFragment() as ConnectionOverviewFragment
    }

    /** Returns the station board request screen as the bottom bar's timetable tab shows it. */
    fun requestScreen(activity: TalnolorApp): StationTableFragment {
        // the board's request lives as long as the process, which the tests share: begin with the one a fresh start holds
        StationTableSource.set(RequestParams(null, null, true))
        val bar = activity.bottomMenuProvider.contentView as BottomNavigationBar
        bar.tabs[bar.indexOfTag("departure")].performClick()
        AppLaunch.settle()
        return top(activity) as StationTableFragment
    }

    /** Returns the location search that the request screen's station input opens, with [typed] in its input. */
    fun search(activity: TalnolorApp, request: StationTableFragment, typed: String) =
        search(activity, request.requireView().findViewById(R.id.input_station), typed)

    /** Returns the location search that the tapped [input] opens, with [typed] in its input. */
    fun search(activity: TalnolorApp, input: View, typed: String): ViaInputFragment {
        input.performClick()
        AppLaunch.settle()
        val search = top(activity) as ViaInputFragment
        search.inputEditText!!.setText(typed)
        settleUntil { (search.adapter?.suggestions?.size ?: 0) > 0 || search.adapter?.errorText != null }
        return search
    }

    /** Returns the request screen with the stop [name] picked from the matches of [typed]. */
    fun pick(activity: TalnolorApp, typed: String, name: String): StationTableFragment {
        val request = requestScreen(activity)
        val search = search(activity, request, typed)
        rows(search.requireView().findViewById(R.id.list_location_results)).single { name(it) == name }.performClick()
        settleUntil { top(activity) === request }
        return request
    }

    /** Returns the board that the request screen's search button shows, once it has rows. */
    fun searchBoard(activity: TalnolorApp, request: StationTableFragment): StationTableOverviewScreen {
        request.requireView().findViewById<View>(R.id.button_search_default).performClick()
        settleUntil { top(activity) is StationTableOverviewScreen }
        val screen = top(activity) as StationTableOverviewScreen
        settleUntil { (resultScreen(screen).stationList?.adapter?.itemCount ?: 0) > 1 }
        return screen
    }

    fun board(activity: TalnolorApp, typed: String, name: String) = searchBoard(activity, pick(activity, typed, name))

    fun resultScreen(screen: StationTableOverviewScreen) =
        screen.childFragmentManager.fragments.filterIsInstance<StationTableResultScreen>().single()

    /** Returns the rows of [list], laid out. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Returns the connections that [overview]'s rows show, top to bottom, its list laid out on a tall window. */
    fun connections(overview: ConnectionOverviewFragment): List<Connection> {
        val list = overview.requireView().findViewById<RecyclerView>(R.id.list_connection)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return (0 until list.childCount).mapNotNull {
            ((list.getChildViewHolder(list.getChildAt(it)) as? ConnectionOverviewAdapter.ConnectionViewHolder)?.boundNode
                as? ConnectionOverviewAdapter.ConnectionNode)?.connection
        }
    }

    fun name(row: View) = row.findViewById<TextView>(R.id.text_location_name)?.text?.toString()
}
