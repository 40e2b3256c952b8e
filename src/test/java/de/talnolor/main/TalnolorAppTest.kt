package de.talnolor.main

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppSettingsHolder
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter
import de.talnolor.app.menu.entries.TextualMenuEntry
import de.talnolor.app.menu.navigationactions.DefaultStackNavigationAction
import de.talnolor.app.menu.navigationactions.Home
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import ellazo.HomeScreenFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: the launcher intent of the manifest starts TalnolorApp under the app's Application,
 * which shows the home screen on the Home stack with MenuConfig's bottom bar and side drawer.
 */
@RunWith(RobolectricTestRunner::class)
class TalnolorAppTest {

    private fun idle() = AppLaunch.idle()

    private fun settle() = AppLaunch.settle()

    private fun start() = AppLaunch.start()

    private fun bottomBar(activity: TalnolorApp) = activity.bottomMenuProvider.contentView as BottomNavigationBar

    @Test
    fun launcherShowsHomeWithBottomBarAndDrawer() {
        val activity = start()

        assertSame(Home, activity.talnolorViewNavigation.currentStack)
        assertTrue(activity.talnolorViewNavigation.getMainFragment() is HomeScreenFragment)
        assertTrue(activity.findViewById<android.view.View>(R.id.home_list).isShown)

        // MenuConfig's bottomNavigation and sideDrawer, in their order
        assertEquals(listOf("Planner", "Timetable", "Settings"), bottomBar(activity).tabs.map { it.labelView.text.toString() })
        val drawer = activity.findViewById<RecyclerView>(R.id.drawer_list)
        val context: Context = activity
        val rows = (drawer.adapter as TalnolorDrawerAdapter).entries.map { (it as TextualMenuEntry).getTitle(context).toString() }
        assertEquals(listOf("Home", "Planner", "Timetable", "Mobility map", "Alerts", "Settings"), rows)
    }

    @Test
    fun startsOnTheStackChosenInSettings() {
        // the settings' "open with" row stores the tag of the stack to start on
        val settings = AppSettingsHolder.getInstance().appSettingsStorage
        settings.put("mainStack", "departure")
        try {
            assertEquals("departure", start().talnolorViewNavigation.currentStack!!.getTag())
        } finally {
            settings.put("mainStack", null)
        }
    }

    @Test
    fun bottomTabSelectsItsStack() {
        val activity = start()
        val bar = bottomBar(activity)

        for (tag in bar.tabs.map { it.navigationEntry.tag }) {
            bar.tabs[bar.indexOfTag(tag)].performClick()
            idle()
            assertEquals(tag, activity.talnolorViewNavigation.currentStack!!.getTag())
        }
    }

    @Test
    fun drawerRowOpensTheScreenOfItsAction() {
        val activity = start()
        val drawer = activity.findViewById<RecyclerView>(R.id.drawer_list)
        val adapter = drawer.adapter as TalnolorDrawerAdapter

        for (i in 0 until adapter.itemCount) {
            val tag = adapter.entries[i].tag
            val row = adapter.createViewHolder(drawer, adapter.getItemViewType(i))
            adapter.bindViewHolder(row, i)
            row.itemView.performClick()
            settle()
            val navigation = activity.talnolorViewNavigation
            assertEquals(tag, navigation.currentStack!!.getTag())
            // a stack that builds its screen shows one of the class that its action creates
            val action = NavigationActionProvider.getAction(tag)
            if (action is DefaultStackNavigationAction) {
                assertEquals(tag, action.createScreen(activity).javaClass, navigation.getMainFragment()!!.javaClass)
            }
        }
    }
}
