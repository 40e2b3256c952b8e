package de.talnolor.app.menu.navigationactions

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.android.R
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import ellazo.LineWebViewScreen
import ellazo.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * OnTime page with line push: a line that the page subscribes (its talnolor://subscribe link) becomes
 * a line abo on the journey-planner stand-in, the page is told that push is on for it, and on the next
 * visit the page is sent the subscribed lines with their schedule.
 */
@RunWith(RobolectricTestRunner::class)
class LinePushPageTest {

    @get:Rule
    val planner = HciServerRule(config = mapOf(
        "ENABLE_LINE_PUSH" to "1", "PUSHLINE_USE_FILTER" to "1", "INFO_URL" to "http://127.0.0.1:8080/lines.html"))
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // This device has no browser that offers custom tabs.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    }

    private fun openPage(activity: AppCompatActivity): LineWebViewScreen {
        val screen = OnTime.createScreen(activity) as LineWebViewScreen
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun aLineSubscribedOnThePageIsSubscribedAndShownOnTheNextVisit() {
        AppLaunch.pushUser()
        PreferenceStore.putBoolean(app, "user_agreement", true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val page = openPage(activity)
        // the page's first visit loads the user's line abos (none yet)
        waitFor("the line abos") { page.pushPresenter.pushLineList != null }
        val webView = page.requireView().findViewById<WebView>(R.id.webview)
        val link = "talnolor://subscribe?id=" + Uri.encode("S1\$1;1111100;07:00;09:00")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link))
        waitFor("push on for the line") { shadowOf(webView).lastEvaluatedJavascript != null }
        assertEquals("RTWidget.setPushActive(\"S1\");", shadowOf(webView).lastEvaluatedJavascript)

        // the next visit of the page sends it the line with its weekdays and time range
        val again = openPage(activity)
        waitFor("the subscribed lines") { again.postData != null }
        assertEquals("subscribedLines=" + Uri.encode("S1\$1;1111100;07:00;09:00;07:00;09:00"), again.postData)
    }
}
