/*
 * These tests open the info entries of the Settings tab and the more screen on the shipped
 * configuration. They check the screen or dialog that each entry shows. settings() starts the app
 * on the Settings tab, and click() taps a row there after checking that the row is visible.
 * moreRow() opens the more screen through its navigation action and taps a row by its title. The
 * @Before step keeps any custom tabs service unbindable, so every page in these tests is shown
 * inside the app.
 */
package de.talnolor.app.menu.navigationactions

import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.android.BuildConfig
import de.talnolor.main.AppLaunch
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import de.talnolor.ui.view.SettingsButton
import de.talnolor.utils.AppInfoUtils
import de.talnolor.utils.versionCode
import ellazo.AppInfoFragment
import ellazo.MoreScreenFragment
import ellazo.SettingsFragment
import ellazo.WebFragmentHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Info entries of the settings (the bottom bar's Settings tab) on the shipped configuration: the about row's info
 * screen with its legal dialog, the privacy row's page in the web page screen, and the info row, which shows the
 * info page of URL_INFO; the location permission row, which opens the app's system settings; and the more screen's
 * about and FAQ rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class InfoPagesTest {

    /**
     * Binding to the custom tabs service action fails in every test.
     */
    @Before
    fun start() {
        // This device has no browser that offers custom tabs.
        shadowOf(RuntimeEnvironment.getApplication())
            .declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    }

    /** Starts the app and opens the Settings tab. */
    private fun settings(): TalnolorApp {
        // Starts the app and taps the bottom bar tab whose tag is Settings' tag.
        val activity = AppLaunch.start()
        val bar = activity.bottomMenuProvider.contentView as BottomNavigationBar
        bar.tabs[bar.indexOfTag(Settings.tag)].performClick()
        AppLaunch.settle()
        // Checks that the Settings screen is really shown, so a later failure cannot come from
        // another screen.
        assertTrue(activity.talnolorViewNavigation.getMainFragment() is SettingsFragment)
        return activity
    }

    /**
     * Starts the app, opens its more screen (no menu of MenuConfig holds it: its action runs on the started app)
     * and clicks the row of that title.
     */
    private fun moreRow(title: Int): TalnolorApp {
        val activity = AppLaunch.start()
        // The action runs directly on the started activity and its navigation.
        More.execute(activity, activity.talnolorViewNavigation)
        AppLaunch.settle()
        val more = activity.talnolorViewNavigation.getMainFragment() as MoreScreenFragment
        // Collects views of the given type depth-first; a match is returned without searching its
        // children.
        fun <T : View> all(view: View, type: Class<T>): List<T> = when {
            type.isInstance(view) -> listOf(type.cast(view)!!)
            view is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
            else -> emptyList()
        }
        // single() fails unless exactly one SettingsButton has a TextView whose text equals the
        // title.
        val row = all(more.requireView(), SettingsButton::class.java)
            .single { row -> all(row, TextView::class.java).any { it.text.toString() == activity.getString(title) } }
        AppLaunch.assertOnScreen(row, all(row, TextView::class.java).first { it.text.toString() == activity.getString(title) })
        row.performClick()
        AppLaunch.settle()
        return activity
    }

    /** Clicks the row, which the Settings tab shows. */
    private fun click(activity: TalnolorApp, row: Int) {
        // performClick would also work on a hidden view, so the visibility check makes sure the
        // shipped configuration really shows the row.
        val view = activity.findViewById<View>(row)
        assertEquals(View.VISIBLE, view.visibility)
        view.performClick()
        AppLaunch.settle()
    }

    @Test
    fun aboutRowShowsTheInfoScreenAndItsLegalDialogWithItsLicences() {
        val activity = settings()
        click(activity, R.id.button_settings_about)

        val screen = activity.talnolorViewNavigation.getMainFragment() as AppInfoFragment
        // The info table must hold at least one row.
        assertTrue(screen.requireView().findViewById<TableLayout>(R.id.table_app_info).childCount > 0)
        screen.requireView().findViewById<View>(R.id.text_app_info_legal).performClick()
        AppLaunch.idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The message is a Spanned, so its clickable span can be read below.
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text as Spanned
        assertTrue(message.contains(activity.getString(R.string.haf_info_liability)))

        // the licence entry at its end opens the bundled list of libraries
        val licences = message.getSpans(0, message.length, ClickableSpan::class.java).single()
        licences.onClick(dialog.findViewById(android.R.id.message)!!)
        AppLaunch.idle()
        val list = ShadowDialog.getLatestDialog() as AlertDialog
        // The licence list is a second dialog, not the legal dialog with new text.
        assertTrue(list !== dialog && list.isShowing)
        assertTrue(list.findViewById<TextView>(android.R.id.message)!!.text.contains("Apache License"))
    }

    @Test
    fun privacyRowShowsThePageInTheWebPageScreen() {
        val activity = settings()
        click(activity, R.id.button_settings_privacy)

        val screen = activity.talnolorViewNavigation.getMainFragment() as WebFragmentHost
        val webView = screen.requireView().findViewById<WebView>(R.id.webview)
        // Host and path come from the shipped configuration.
        val page = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("localhost:8443", page.authority)
        assertEquals("/privacy.html", page.path)
        val progress = screen.requireView().findViewById<ProgressBar>(R.id.progress_webview)
        // The bar is visible until the progress reaches 100.
        assertEquals(View.VISIBLE, progress.visibility)
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        assertEquals(View.GONE, progress.visibility)
        // with no page behind it, back is not the web view's
        assertFalse(screen.goBackInHistory())
    }

    @Test
    fun infoPageCarriesTheVersionAndKeepsTheLicenceLinkInTheApp() {
        val activity = settings()
        click(activity, R.id.button_settings_info)

        val screen = activity.talnolorViewNavigation.getMainFragment() as AppInfoUtils.AppInfoWebViewScreen
        val webView = screen.requireView().findViewById<WebView>(R.id.webview)
        val page = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("localhost:8443", page.authority)
        assertEquals("/imprint.html", page.path)
        // The page address carries the app's version code as its build parameter.
        assertEquals(versionCode.toString(), page.getQueryParameter("build"))

        // the page's licence link opens the app's licence list instead of loading
        val client = shadowOf(webView).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(webView, "talnolor://licensetext"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun permissionRowShowsTheLocationsNameAndDescriptionAndOpensTheSystemSettings() {
        val activity = settings()
        // The first row of the permission list is location: its name, its description and the
        // status "never".
        val row = activity.findViewById<RecyclerView>(R.id.layout_permission_button_list).getChildAt(0)
        assertEquals(listOf(activity.getString(R.string.haf_settings_permissions_name_location),
            activity.getString(R.string.haf_settings_permissions_location_descr),
            activity.getString(R.string.haf_settings_permissions_never)), AppLaunch.texts(row))
        AppLaunch.assertOnScreen(row, row.findViewById(R.id.settings_button_title),
            row.findViewById(R.id.settings_button_description), row.findViewById(R.id.settings_button_status))

        // Tapping the row opens the app details screen of the system settings for this package.
        row.performClick()
        AppLaunch.settle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals("package:" + activity.packageName, started.dataString)
    }

    @Test
    fun moreScreensAboutRowShowsTheInfoScreen() {
        val activity = moreRow(R.string.haf_settings_about)
        val screen = activity.talnolorViewNavigation.getMainFragment() as AppInfoFragment
        assertTrue(screen.requireView().findViewById<TableLayout>(R.id.table_app_info).childCount > 0)
    }

    @Test
    fun moreScreensFaqRowShowsItsPageWithTheAppVersionInTheWebPageScreen() {
        val activity = moreRow(R.string.haf_nav_title_faq)
        val screen = activity.talnolorViewNavigation.getMainFragment() as WebFragmentHost
        // The FAQ screen takes its title from the row's string and passes the version name in the
        // page address.
        assertEquals(activity.getString(R.string.haf_nav_title_faq), screen.title)
        val webView = screen.requireView().findViewById<WebView>(R.id.webview)
        val page = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("localhost:8443", page.authority)
        assertEquals("/faq.html", page.path)
        assertEquals(BuildConfig.TALNOLOR_VERSION_NAME, page.getQueryParameter("version"))
    }
}
