/*
 * Drives the launched TalnolorApp activity under Robolectric and checks what the start shows and
 * where each navigation entry leads. Each test gets its activity from start(). Clicks on
 * bottom-bar tabs, drawer rows and home shortcuts are followed by settle() before the resulting
 * main fragment is checked. assertShowsScreenOf works out the expected screen class from the tag's
 * navigation action, so the checks follow NavigationActionProvider rather than a fixed list of
 * classes. startsOnTheStackChosenInSettings writes to the shared app settings storage and clears
 * the key again in a finally block.
 */
package de.talnolor.main

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppSettingsHolder
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter
import de.talnolor.app.menu.entries.TextualMenuEntry
import de.talnolor.app.menu.navigationactions.DefaultStackNavigationAction
import de.talnolor.app.menu.navigationactions.Home
import de.talnolor.app.menu.navigationactions.MapNavigationAction
import de.talnolor.home.view.HomeModuleShortcutsView
import de.talnolor.map.screen.MapScreen
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import ellazo.HomeScreenFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import de.talnolor.main.AppLaunch.find

/**
 * The start: the launcher intent of the manifest starts TalnolorApp under the app's Application,
 * which shows the home screen on the Home stack with MenuConfig's bottom bar and side drawer.
 */
@RunWith(RobolectricTestRunner::class)
class TalnolorAppTest {

    private fun idle() = AppLaunch.idle()

    private fun settle() = AppLaunch.settle()

    private fun start() = AppLaunch.start()

    /**
     * Casts the bottom menu provider's content view, so any other view type there fails the test
     * with a ClassCastException.
     */
    private fun bottomBar(activity: TalnolorApp) = activity.bottomMenuProvider.contentView as BottomNavigationBar

    @Test
    fun launcherShowsHomeWithBottomBarAndDrawer() {
        val activity = start()

        // Home is used without construction, so assertSame compares against that one instance
        // rather than an equal copy.
        assertSame(Home, activity.talnolorViewNavigation.currentStack)
        assertTrue(activity.talnolorViewNavigation.getMainFragment() is HomeScreenFragment)
        assertTrue(activity.findViewById<android.view.View>(R.id.home_list).isShown)
        // the modules' texts show at once, without waiting for the home screen's 20-second position search
        val homeTexts = AppLaunch.texts(activity.findViewById(R.id.home_list))
        // The collected texts are passed as the message, so a failure prints everything the home
        // list showed.
        assertTrue(homeTexts.toString(), "No saved trips yet." in homeTexts)
        // Exactly two texts must read the missing-position message; one more or one fewer fails.
        assertEquals(homeTexts.toString(), 2, homeTexts.count { it == "Your position could not be found." })

        // MenuConfig's bottomNavigation and sideDrawer, in their order
        assertEquals(listOf("Planner", "Timetable", "Settings"), bottomBar(activity).tabs.map { it.labelView.text.toString() })
        val drawer = activity.findViewById<RecyclerView>(R.id.drawer_list)
        val context: Context = activity
        // Each drawer entry is cast to TextualMenuEntry, so an entry of another kind fails the
        // cast rather than being skipped.
        val rows = (drawer.adapter as TalnolorDrawerAdapter).entries.map { (it as TextualMenuEntry).getTitle(context).toString() }
        assertEquals(listOf("Home", "Planner", "Timetable", "Mobility map", "Alerts", "Settings"), rows)
    }

    @Test
    fun startsOnTheStackChosenInSettings() {
        // the settings' "open with" row stores the tag of the stack to start on
        val settings = AppSettingsHolder.getInstance().appSettingsStorage
        // Written before start() so that the launch reads it and opens the departure stack instead
        // of Home.
        settings.put("mainStack", "departure")
        try {
            assertEquals("departure", start().talnolorViewNavigation.currentStack!!.getTag())
        } finally {
            // Writing null in finally clears the key even when the assertion fails, so later
            // starts see no stored stack.
            settings.put("mainStack", null)
        }
    }

    /** The stack of [tag] is current and shows, resumed and on screen, the screen that its action names. */
    private fun assertShowsScreenOf(activity: TalnolorApp, tag: String) {
        val navigation = activity.talnolorViewNavigation
        assertEquals(tag, navigation.currentStack!!.getTag())
        // A DefaultStackNavigationAction builds a screen once, only to read its class; a
        // MapNavigationAction is expected to show MapScreen; any other action fails the test.
        val expected = when (val action = NavigationActionProvider.getAction(tag)) {
            is DefaultStackNavigationAction -> action.createScreen(activity).javaClass
            is MapNavigationAction -> MapScreen::class.java
            else -> error("no screen for $tag")
        }
        val screen = navigation.getMainFragment()!!
        // The tag is the assertion message, so a failure names the stack that opened the wrong
        // screen.
        assertEquals(tag, expected, screen.javaClass)
        // Both must hold, which rules out a screen that is added but paused or hidden.
        assertTrue(tag, screen.isResumed && screen.requireView().isShown)
    }

    /**
     * Clicks a drawer row without scrolling the list: a detached view holder is created and bound
     * for that position and its item view is clicked. Returns the entry's tag so the caller can
     * check which screen should now show.
     */
    private fun clickDrawerRow(activity: TalnolorApp, position: Int): String {
        val drawer = activity.findViewById<RecyclerView>(R.id.drawer_list)
        val adapter = drawer.adapter as TalnolorDrawerAdapter
        val row = adapter.createViewHolder(drawer, adapter.getItemViewType(position))
        adapter.bindViewHolder(row, position)
        row.itemView.performClick()
        settle()
        return adapter.entries[position].tag
    }

    @Test
    fun bottomTabOpensTheScreenOfItsAction() {
        val activity = start()
        val bar = bottomBar(activity)

        // Tags are read once; each tab is then looked up by its tag through indexOfTag rather than
        // by loop index.
        for (tag in bar.tabs.map { it.navigationEntry.tag }) {
            bar.tabs[bar.indexOfTag(tag)].performClick()
            settle()
            assertShowsScreenOf(activity, tag)
        }
    }

    @Test
    fun drawerRowOpensTheScreenOfItsAction() {
        val activity = start()
        val count = activity.findViewById<RecyclerView>(R.id.drawer_list).adapter!!.itemCount

        // Each row is clicked in turn from whatever screen the previous row opened.
        for (i in 0 until count) {
            assertShowsScreenOf(activity, clickDrawerRow(activity, i))
        }
    }

    /** Returns the rows of the home screen's shortcuts module. */
    private fun shortcutRows(activity: TalnolorApp): List<View> {
        // find searches from the decor view; the !! fails the test when no HomeModuleShortcutsView
        // is in the window.
        val list = find(activity.window.decorView, HomeModuleShortcutsView::class.java)!!
            .findViewById<ViewGroup>(R.id.home_module_shortcuts_list)
        // Only children with click listeners count as rows, so other children of the list are left
        // out.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.hasOnClickListeners() }
    }

    @Test
    fun homeShortcutOpensTheScreenOfItsAction() {
        val activity = start()
        // MenuConfig's homeModuleShortcuts, in their order
        assertEquals(listOf("Planner", "Timetable", "Settings"),
            shortcutRows(activity).map { it.findViewById<TextView>(R.id.home_module_shortcuts_item_title).text.toString() })

        // Each shortcut's position is paired with the tag of the stack it is expected to open.
        for ((i, tag) in listOf("connection", "departure", "settings").withIndex()) {
            if (i > 0) {
                // From the second shortcut on, drawer row 0 is clicked first and must show its
                // screen, which brings the home screen with its shortcuts back.
                assertShowsScreenOf(activity, clickDrawerRow(activity, 0))
            }
            // The rows are read again from the current window each time.
            shortcutRows(activity)[i].performClick()
            settle()
            assertShowsScreenOf(activity, tag)
        }
    }
}
