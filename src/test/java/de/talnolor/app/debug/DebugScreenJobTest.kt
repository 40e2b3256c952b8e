/*
 * These tests reach the debug screen along the user's path and check its tabs. openDebugScreen
 * starts the app, opens the Settings tab and the about screen, taps the Play Services value three
 * times and confirms the pass dialog. It then builds the DebugInfoActivity from the recorded
 * intent, because Robolectric records started activities without launching them. showTab selects a
 * tab and lays out its list so that its rows exist to be read. The tests change the override URL
 * and fake GPS preferences, which @After resets.
 */
package de.talnolor.app.debug

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.Settings
import de.talnolor.main.AppLaunch
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import ellazo.SettingsHelper
import de.talnolor.utils.logger.RequestFileLogger
import de.talnolor.utils.logger.RequestLogger
import android.content.Intent
import android.widget.Switch
import androidx.viewpager.widget.ViewPager
import ellazo.DefaultPreferences
import ellazo.LogResponseFragment
import ellazo.LoggingToggleListener
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The debug screen as the app opens it: the about screen of the settings, three taps on the Play
 * Services row and the debug pass; its tabs show the build data, the runtime info with the debug
 * settings, and the packed libraries' versions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class DebugScreenJobTest {

    /**
     * The first test stores an override URL and turns fake GPS on; both are reset here so later
     * tests in the same process start without them.
     */
    @After
    fun resetDebugSettings() {
        SettingsHelper.setPref("hci_url_override_url", "")
        SettingsHelper.setPref("gps_fake_enable", "0")
    }

    /**
     * Collects views of the given type depth-first. A matching view is returned itself, and its
     * own children are not searched.
     */
    private fun <T : View> all(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /**
     * The visible strings of every TextView under the view, in tree order.
     */
    private fun texts(view: View) = all(view, TextView::class.java).map { it.text.toString() }

    private fun openDebugScreen(): DebugInfoActivity {
        // From here each step follows the user: the bottom bar's Settings tab, the about button,
        // and then the Play Services row.
        val app = AppLaunch.start()
        val bar = app.bottomMenuProvider.contentView as BottomNavigationBar
        bar.tabs[bar.indexOfTag(Settings.tag)].performClick()
        AppLaunch.settle()
        app.findViewById<View>(R.id.button_settings_about).performClick()
        AppLaunch.settle()
        // single() fails unless exactly one row of the info table has the Play Services label.
        val playServices = all(app.findViewById(R.id.table_app_info), TableRow::class.java)
            .single { it.findViewById<TextView>(R.id.text_app_info_label).text == app.getString(R.string.haf_settings_info_play_services) }
        AppLaunch.assertOnScreen(playServices.findViewById(R.id.text_app_info_value))
        // Three taps on the value open the pass dialog.
        repeat(3) { playServices.findViewById<View>(R.id.text_app_info_value).performClick() }
        AppLaunch.idle()
        val pass = ShadowDialog.getLatestDialog() as AlertDialog
        // The pass is typed into the dialog's only EditText and confirmed with the positive
        // button.
        all(pass.window!!.decorView, EditText::class.java).single().setText("1984")
        AppLaunch.assertOnScreen(all(pass.window!!.decorView, EditText::class.java).single(), pass.getButton(AlertDialog.BUTTON_POSITIVE))
        pass.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
        // The intent the confirmed pass started; it must target DebugInfoActivity before it is
        // built.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DebugInfoActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(DebugInfoActivity::class.java, intent).setup().get()
        AppLaunch.idle()
        return screen
    }

    /**
     * Selects the tab, then measures and lays out its RecyclerView so that it creates and binds
     * its rows; without a layout pass it has no child views and texts() would return nothing.
     */
    private fun showTab(screen: DebugInfoActivity, index: Int): View {
        screen.findViewById<TabLayout>(R.id.tabs_debug_info).getTabAt(index)!!.select()
        AppLaunch.idle()
        val content = screen.findViewById<ViewGroup>(R.id.container_debug_info)
        all(content, RecyclerView::class.java).single().let {
            // A height of 20000 px lets every row fit, so the rows beyond the first screen are
            // bound too.
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1080, 20000)
        }
        return content
    }

    @Test
    fun debugPassOpensTheTabsWithBuildRuntimeAndLibraryData() {
        // the packed libraries are read from the app's archive
        val archive = File.createTempFile("app", ".apk")
        // The library tab reads version files from the app's archive, so a temporary zip with one
        // entry stands in for it. The entry name androidx.core_core.version with the content
        // 1.13.1 shows up as "androidx.core:core: 1.13.1".
        ZipOutputStream(archive.outputStream()).use {
            it.putNextEntry(ZipEntry("META-INF/androidx.core_core.version"))
            it.write("1.13.1\n".toByteArray())
        }
        val info = RuntimeEnvironment.getApplication().applicationInfo
        val sourceDir = info.sourceDir
        // sourceDir points at the temporary archive for this test only; the finally block restores
        // it and deletes the file.
        info.sourceDir = archive.path
        try {
            val screen = openDebugScreen()

            val build = texts(showTab(screen, 0))
            assertTrue(build.toString(), "TALNOLOR App" in build)
            assertTrue(build.toString(), "APPLICATION_ID: de.talnolor.android.stv" in build)

            // the runtime tab: a preselected server fills the override address, a switch stores its setting
            var runtime = showTab(screen, 1)
            assertTrue(screen.getString(R.string.haf_debug_config_title) in texts(runtime))
            // The runtime tab holds exactly one MaterialButton, which opens the server list.
            AppLaunch.assertOnScreen(screen.findViewById<TabLayout>(R.id.tabs_debug_info).getTabAt(1)!!.view, all(runtime, MaterialButton::class.java).single())
            all(runtime, MaterialButton::class.java).single().performClick()
            AppLaunch.idle()
            val servers = ShadowDialog.getLatestDialog() as AlertDialog
            // Choosing the first server stores its address under hci_url_override_url.
            shadowOf(servers.listView).performItemClick(0)
            AppLaunch.idle()
            assertEquals("http://localhost:8080/gate", SettingsHelper.getPref("hci_url_override_url"))
            // The tab is shown again so that its fields are read back from the stored value.
            runtime = showTab(screen, 1)
            assertTrue("http://localhost:8080/gate" in all(runtime, EditText::class.java).map { it.text.toString() })
            AppLaunch.assertOnScreen(all(runtime, SwitchCompat::class.java).single { it.text == screen.getString(R.string.haf_gps_fake) })
            // Clicking the fake GPS switch stores gps_fake_enable as enabled, which @After turns
            // off again.
            all(runtime, SwitchCompat::class.java).single { it.text == screen.getString(R.string.haf_gps_fake) }.performClick()
            assertTrue(SettingsHelper.isPrefEnabled("gps_fake_enable"))

            assertTrue("androidx.core:core: 1.13.1" in texts(showTab(screen, 2)))
        } finally {
            info.sourceDir = sourceDir
            archive.delete()
        }
    }

    /** Returns the rows of the shown tab's list once one of them shows [text]. */
    private fun rowsWith(screen: DebugInfoActivity, text: String): List<TextView> {
        // The request rows are not shown as soon as the tab is selected. Each round settles the
        // app and lays the list out again until a row contains the text or 20 seconds pass.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            AppLaunch.settle()
            val list = all(screen.findViewById(R.id.container_debug_info), RecyclerView::class.java).single()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            val rows = all(list, TextView::class.java)
            // Matches a substring of the row text, and returns all text views of the list, not
            // only the matching row.
            if (rows.any { text in it.text }) return rows
        }
        throw AssertionError("no row with $text")
    }

    @Test
    fun aLoggedRequestOpensItsRequestAndResponsePagesFromTheRequestsTab() {
        val screen = openDebugScreen()
        // the request log is set up once a process, with its first Application: this test's gets its own
        val app = RuntimeEnvironment.getApplication()
        ReflectionHelpers.setStaticField(RequestLogger::class.java, "instance", RequestFileLogger(app))
        // Logging is switched on through the listener the settings toggle uses, before anything is
        // logged.
        LoggingToggleListener(DefaultPreferences.get(app)).onCheckedChanged(Switch(app), true)
        // The same id ties the response to its request; the current time keeps it apart from
        // entries logged earlier.
        val id = "${System.currentTimeMillis()}_1"
        // runBlocking holds the test until both the request and the response are logged.
        runBlocking {
            RequestLogger.getInstance().logRequest(System.currentTimeMillis(), id, "https://localhost:8443/gate",
                "{\"svcReqL\":[{\"meth\":\"LocMatch\",\"req\":{\"input\":\"Ulm\"}}]}", "POST", mapOf("Accept" to listOf("application/json")))
            RequestLogger.getInstance().logResponse(id, "{\"svcResL\":[]}".toByteArray(), mapOf("Content-Type" to listOf("application/json")))
        }

        // Tab 3 is the requests tab.
        screen.findViewById<TabLayout>(R.id.tabs_debug_info).getTabAt(3)!!.select()
        // today's requests, each by its service methods
        val entry = rowsWith(screen, "LocMatch: {\"input\":\"Ulm\"}").single { "LocMatch" in it.text }
        AppLaunch.assertOnScreen(entry)
        entry.performClick()
        AppLaunch.idle()
        val content = screen.findViewById<ViewGroup>(R.id.container_debug_info)
        // The pager creates its pages only after a layout pass, so the content is measured first.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 1080, 2000)
        AppLaunch.idle()
        // The two pages are the request and the response.
        assertEquals(2, all(content, ViewPager::class.java).single().adapter!!.count)
        val pages = texts(content)
        // The request page starts with the method and the address and lists each header as
        // name->value.
        assertTrue(pages.toString(), pages.any { it.startsWith("POST https://localhost:8443/gate") && "Accept->application/json" in it && "LocMatch" in it })
        val response = content.findViewById<TextView>(R.id.text_log_response)
        assertEquals("{\"svcResL\":[]}", response.text.toString())
        assertEquals("Content-Type->application/json", content.findViewById<TextView>(R.id.text_log_response_headers).text.toString())

        // the response text, on the page the user swipes to, opens the logged response file
        all(content, ViewPager::class.java).single().setCurrentItem(1, false)
        AppLaunch.assertOnScreen(response)
        response.performClick()
        // Clicking the response starts a chooser, which wraps a VIEW intent for the logged file,
        // typed application/json and given as a content URI.
        val chooser = shadowOf(screen).nextStartedActivity
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/json", view.type)
        assertEquals("content", view.data!!.scheme)
    }

    @Test
    fun theResponsePageShowsTheResponseInItsRecreatedView() {
        val screen = Robolectric.buildActivity(DebugInfoActivity::class.java).setup().get()
        val page = LogResponseFragment()
        val fragments = screen.supportFragmentManager
        fragments.beginTransaction().replace(R.id.container_debug_info, page).commitNow()
        // the page's view goes and comes back while the page stays, as a detached pager page does
        fragments.beginTransaction().detach(page).commitNow()
        fragments.beginTransaction().attach(page).commitNow()
        // The text is set only after the view was recreated, so it can reach the view only through
        // an observer bound to the new view.
        page.viewModel.responseText.value = "{\"svcResL\":[]}"
        assertEquals("{\"svcResL\":[]}", page.requireView().findViewById<TextView>(R.id.text_log_response).text.toString())
    }
}
