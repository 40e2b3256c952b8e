/*
 * These tests drive WebViewActivity under Robolectric and check the page it loads, the progress
 * bar, the toolbar title, address validation and link handling. open() builds the activity from an
 * intent carrying the address and runs it to the resumed state. The tests then read the shadow
 * WebView's last loaded URL and call its chrome and view clients directly to simulate page events.
 * The @Before step runs first in every test, so no custom tabs service can be bound during any of
 * them.
 */
package de.talnolor.app

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import de.talnolor.common.R
import de.talnolor.main.AppLaunch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Web page screen: it loads the page of its intent, shows the page's title and load progress,
 * and refuses an address that is no web page; mail links and new windows leave the web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class WebViewActivityTest {

    /**
     * declareActionUnbindable makes every bind to this service action fail for the whole test.
     */
    @Before
    fun noCustomTabsBrowser() {
        // This device has no browser that offers custom tabs.
        shadowOf(RuntimeEnvironment.getApplication())
            .declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    }

    /**
     * The address may be null; the intent then carries no data. setup() takes the activity through
     * create, start and resume.
     */
    private fun open(uri: Uri?) = Robolectric.buildActivity(
        WebViewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).setData(uri)
    ).setup().get()

    @Test
    fun showsThePageOfItsIntent() {
        val page = "http://127.0.0.1:8080/info/imprint.html"
        val screen = open(Uri.parse(page))
        val webView = screen.findViewById<WebView>(R.id.webview)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)

        // the page reports its progress and title as the web view loads it
        val chrome = shadowOf(webView).webChromeClient
        val progress = screen.findViewById<ProgressBar>(R.id.progress_webview)
        // Any progress below 100 shows the bar with that value; 100 hides it again, as the
        // assertions below check.
        chrome.onProgressChanged(webView, 40)
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(40, progress.progress)
        AppLaunch.assertOnScreen(progress)
        // The page title arrives before loading completes and replaces the toolbar title, because
        // the intent carries no title extra.
        chrome.onReceivedTitle(webView, "Imprint")
        chrome.onProgressChanged(webView, 100)
        assertEquals(View.GONE, progress.visibility)
        assertEquals("Imprint", screen.findViewById<Toolbar>(R.id.toolbar).title)
        AppLaunch.assertOnScreen(screen.findViewById<Toolbar>(R.id.toolbar))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun titleOfTheIntentStays() {
        // The "title" extra "FAQ" is set; the page's later title must not replace it.
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .setData(Uri.parse("https://127.0.0.1/faq")).putExtra("title", "FAQ")
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = screen.findViewById<WebView>(R.id.webview)
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "Page title")
        assertEquals("FAQ", screen.findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun refusesAnAddressThatIsNoWebPage() {
        // Three addresses are rejected: a non-web scheme, an https address with an empty host, and
        // no data at all. Each one finishes the screen with the invalid-URL toast and loads
        // nothing.
        for (address in listOf(Uri.parse("ftp://127.0.0.1/file.txt"), Uri.parse("https:///faq"), null)) {
            val screen = open(address)
            // Runs the main looper's pending tasks before the checks on finishing and on the
            // toast.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.isFinishing)
            assertEquals(screen.getString(R.string.haf_error_url_invalid), ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(screen.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        }
    }

    @Test
    fun linksThatBelongOutsideLeaveTheWebView() {
        val screen = open(Uri.parse("https://127.0.0.1/help/index.html"))
        val webView = screen.findViewById<WebView>(R.id.webview)
        val client = shadowOf(webView).webViewClient

        // A same-host https link returns false, so the web view loads it itself. A mailto link
        // returns true and is handed to another activity.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://127.0.0.1/help/next.html"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@example.org"))
        assertEquals("mailto:help@example.org", shadowOf(screen).nextStartedActivity.dataString)

        // a page may open a new window only on the user's tap; its address then opens in a custom tab
        val chrome = shadowOf(webView).webChromeClient
        val handler = Handler(Looper.getMainLooper())
        // The arguments are view, isDialog, isUserGesture and the result message. Without a user
        // gesture the window is refused and nothing is put into the transport.
        assertFalse(chrome.onCreateWindow(webView, false, false, Message.obtain(handler, 0, webView.WebViewTransport())))
        val transport = webView.WebViewTransport()
        // With a gesture the screen accepts and places a new WebView into the transport, which is
        // read back on the next line.
        assertTrue(chrome.onCreateWindow(webView, false, true, Message.obtain(handler, 0, transport)))
        val popup = transport.webView
        // The popup's client is called through the WebResourceRequest overload, so this interface
        // is implemented by hand for a main-frame GET with a gesture.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://127.0.0.1/help/map.html")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The popup does not load the address; it starts a VIEW intent with the custom tabs
        // session extra, even though no custom tabs service can be bound.
        assertTrue(shadowOf(popup).webViewClient.shouldOverrideUrlLoading(popup, request))
        val tab = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://127.0.0.1/help/map.html", tab.dataString)
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
        assertNull(shadowOf(popup).lastLoadedUrl)
    }
}
