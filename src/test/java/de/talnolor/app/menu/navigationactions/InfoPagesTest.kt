package de.talnolor.app.menu.navigationactions

import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.utils.AppInfoUtils
import de.talnolor.utils.versionCode
import ellazo.Navigator
import ellazo.SettingsProvider
import ellazo.WebFragmentHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy

/**
 * The info entries of the menu: the FAQ page in the web page screen, and the info action, which shows the
 * app's info dialog while no info page is configured.
 */
@RunWith(RobolectricTestRunner::class)
class InfoPagesTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun start() {
        // This device has no browser that offers custom tabs.
        shadowOf(RuntimeEnvironment.getApplication())
            .declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    }

    private fun configure(vararg settings: Pair<String, String>) {
        MainConfig(SettingsProvider(mapOf(*settings), RuntimeEnvironment.getApplication()))
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @Test
    fun faqShowsTheConfiguredPage() {
        configure("URL_FAQ" to "http://127.0.0.1:8080/help/faq.html")
        val screen = Faq.createScreen(activity) as WebFragmentHost
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val webView = screen.requireView().findViewById<WebView>(R.id.webview)
        assertEquals("http://127.0.0.1:8080/help/faq.html", shadowOf(webView).lastLoadedUrl)
        val progress = screen.requireView().findViewById<ProgressBar>(R.id.progress_webview)
        assertEquals(View.VISIBLE, progress.visibility)
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        assertEquals(View.GONE, progress.visibility)
        // with no page behind it, back is not the web view's
        assertFalse(screen.goBackInHistory())
    }

    @Test
    fun infoWithoutPageShowsTheInfoDialogWithItsLicences() {
        configure()
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, method, _ ->
            throw AssertionError("the info dialog needs no screen, but ${method.name} was called")
        } as Navigator
        Info.execute(activity, navigator)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text as Spanned
        assertTrue(message.contains(activity.getString(R.string.haf_info_liability)))

        // the licence entry at its end opens the bundled list of libraries
        val licences = message.getSpans(0, message.length, ClickableSpan::class.java).single()
        licences.onClick(dialog.findViewById(android.R.id.message)!!)
        shadowOf(Looper.getMainLooper()).idle()
        val list = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(list !== dialog && list.isShowing)
        assertTrue(list.findViewById<TextView>(android.R.id.message)!!.text.contains("Apache License"))
    }

    @Test
    fun infoPageCarriesTheVersionAndKeepsTheLicenceLinkInTheApp() {
        configure("URL_INFO" to "http://127.0.0.1:8080/imprint.html", "URL_INFO_VERNO" to "build")
        val shown = ArrayList<Any?>()
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, method, args ->
            if (method.name != "showFragment") throw AssertionError("unexpected ${method.name}")
            shown.add(args[0])
        } as Navigator
        Info.execute(activity, navigator, true)
        val screen = shown.single() as AppInfoUtils.AppInfoWebViewScreen
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val webView = screen.requireView().findViewById<WebView>(R.id.webview)
        val page = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("/imprint.html", page.path)
        assertEquals(versionCode.toString(), page.getQueryParameter("build"))

        // the page's licence link opens the app's licence list instead of loading
        val client = shadowOf(webView).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(webView, "talnolor://licensetext"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
