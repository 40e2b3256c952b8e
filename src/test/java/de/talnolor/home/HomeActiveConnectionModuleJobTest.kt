package de.talnolor.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.Home
import de.talnolor.data.Timestamp
import de.talnolor.data.history.ConnectionHistoryRepository
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryStorageThread
import de.talnolor.home.view.HomeModuleActiveConnectionView
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.AppLaunch.find
import ellazo.BoardFlow
import ellazo.ConnectionOverviewAdapter
import ellazo.ConnectionOverviewFragment
import ellazo.ConnectionRequestStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The home screen's current trip (HOME_MODULE's ACTIVE_CONNECTION, among the shipped modules) from the app's start:
 * without one it says so; once a connection that the planner found at the journey-planner stand-in is navigated,
 * the module shows it after its refresh at the stand-in has answered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class HomeActiveConnectionModuleJobTest {

    @get:Rule
    val planner = HciServerRule(history = true, request = true, database = true)

    @Before
    fun start() {
        History.getActiveConnectionRepository().deleteAll()
    }

    @After
    fun stop() {
        History.getActiveConnectionRepository().deleteAll()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theNavigatedConnectionShowsOnTheHomeScreen() {
        val activity = AppLaunch.start()
        val module = find(activity.window.decorView, HomeModuleActiveConnectionView::class.java)!!
        assertEquals(View.VISIBLE, module.errorText!!.visibility)

        // a connection that the planner finds from Marktplatz to Flughafen
        val overview = BoardFlow.plannerOverview(activity)
        val list = overview.requireView().findViewById<RecyclerView>(R.id.list_connection)
        var node: ConnectionOverviewAdapter.ConnectionNode? = null
        BoardFlow.settleUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 8000)
            node = (0 until list.childCount).firstNotNullOfOrNull {
                (list.getChildViewHolder(list.getChildAt(it)) as? ConnectionOverviewAdapter.ConnectionViewHolder)?.boundNode as? ConnectionOverviewAdapter.ConnectionNode
            }
            node != null
        }
        // its navigation is started (as NavigationState keeps the navigated connection)
        History.getActiveConnectionRepository().put(ConnectionHistoryRepository.ConnectionData(ConnectionRequestStore.request.get(), node!!.connection, Timestamp()))
        shadowOf(HistoryStorageThread.handler.looper).idle()

        // back on the home screen the module refreshes it and shows it
        Home.execute(activity, activity.talnolorViewNavigation)
        AppLaunch.settle()
        val shownModule = find(activity.window.decorView, HomeModuleActiveConnectionView::class.java)!!
        BoardFlow.settleUntil { shownModule.contentView2!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, shownModule.noContentLayout!!.visibility)
        AppLaunch.assertOnScreen(shownModule.contentView2!!)
        val shown = texts(shownModule)
        assertTrue(shown.toString(), shown.any { "Marktplatz" in it } && shown.any { "Flughafen" in it })
    }
}
