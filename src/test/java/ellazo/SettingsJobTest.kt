/*
 * Drives the settings screen on the activity started by AppLaunch. Each test clicks the bottom
 * bar's Settings tab, settles, finds a row by id, checks it is on screen and clicks it. The first
 * test picks the timetable entry in the row's dialog and expects both the row's description and
 * the next launch's stack to follow it. The second registers a ticket fallback and expects the
 * ticket row to call it. Each test undoes its global change in a finally block, so later tests
 * start from the default stack and an empty registration.
 */
package ellazo

import android.view.View
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.app.AppSettingsHolder
import de.talnolor.app.menu.navigationactions.Home
import de.talnolor.app.menu.navigationactions.Settings
import de.talnolor.app.menu.navigationactions.StationTable
import de.talnolor.main.AppLaunch
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import de.talnolor.ui.view.SettingsButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A setting changed in the settings (the bottom bar's Settings tab) on the shipped configuration that the app then
 * uses: the "open with" row (SETTINGS_MAIN_STACK, among SETTINGS_MAIN_STACK_VALUES) sets the stack the app starts on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class SettingsJobTest {

    @Test
    fun openWithRowSetsTheStackTheAppStartsOn() {
        val activity = AppLaunch.start()
        // The shipped configuration starts on Home, which makes the later switch to StationTable
        // observable.
        assertSame(Home, activity.talnolorViewNavigation.currentStack)
        val bar = activity.bottomMenuProvider.contentView as BottomNavigationBar
        bar.tabs[bar.indexOfTag(Settings.tag)].performClick()
        AppLaunch.settle()

        val row = activity.findViewById<SettingsButton>(R.id.button_settings_main_stack)
        assertEquals(View.VISIBLE, row.visibility)
        AppLaunch.assertOnScreen(row)
        row.performClick()
        AppLaunch.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Finds the entry by its displayed label rather than its position. single fails the test
        // if the timetable label is missing or appears twice.
        val timetable = (0 until dialog.listView.count).single {
            dialog.listView.adapter.getItem(it).toString() == activity.getString(R.string.haf_nav_title_timetable)
        }
        AppLaunch.assertOnScreen(dialog.listView.getChildAt(timetable))
        dialog.listView.performItemClick(null, timetable, timetable.toLong())
        AppLaunch.idle()

        try {
            assertEquals(activity.getString(R.string.haf_nav_title_timetable), row.findViewById<android.widget.TextView>(R.id.settings_button_description).text.toString())
            AppLaunch.assertOnScreen(row.findViewById(R.id.settings_button_description))
            // the next start opens on the chosen stack
            assertSame(StationTable, AppLaunch.start().talnolorViewNavigation.currentStack)
        } finally {
            // Clears the stored mainStack value even when an assertion fails, so later tests in
            // the run start on the default stack again.
            AppSettingsHolder.getInstance().appSettingsStorage.put("mainStack", null)
        }
    }

    @Test
    fun theTicketRowOpensTheTicketFallbackWhenNoConnectorIsRegistered() {
        var opened = false
        // The fallback only flips opened, so the assertion shows the row reached it without any
        // real screen being opened.
        ServiceRegistry.register(90, object : TicketFallback { override fun open() { opened = true } })
        try {
            val activity = AppLaunch.start()
            val bar = activity.bottomMenuProvider.contentView as BottomNavigationBar
            bar.tabs[bar.indexOfTag(Settings.tag)].performClick()
            AppLaunch.settle()

            val row = activity.findViewById<SettingsButton>(R.id.button_settings_ticket)
            AppLaunch.assertOnScreen(row)
            row.performClick()
            // Checked right after the click, with no settling, so the click must call the fallback
            // synchronously.
            assertTrue(opened)
        } finally {
            // Unregisters the fallback so no later test finds it.
            ServiceRegistry.register(90, null)
        }
    }
}
