package ellazo

import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.News
import de.talnolor.data.rss.RssRepository
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime

/**
 * The news from the app's start: the navigation action News lists the channels that the journey-planner
 * stand-in names (ServerInfo's news feed) with their unread items, whose RSS feeds the stand-in serves; a
 * channel lists its items that are valid now, and an item opens with its text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class NewsJobTest {

    @get:Rule
    val planner = HciServerRule()
    private val server get() = planner.server

    private fun TalnolorApp.main() = talnolorViewNavigation.getMainFragment()

    /** Returns the rows of the main screen's list, laid out, once there are some. */
    private fun TalnolorApp.rows(list: Int): List<View> {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            AppLaunch.settle()
            val view = main()?.view?.findViewById<RecyclerView>(list) ?: continue
            view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1000, 2000)
            if (view.childCount > 0) return (0 until view.childCount).map { view.getChildAt(it) }
        }
        throw AssertionError("no rows")
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theNewsListOpensAChannelAndItsItem() {
        // an item valid from yesterday to tomorrow is listed, one whose validity ended yesterday is not
        val now = LocalDateTime.now().withNano(0)
        server.publish("network", "Network news", "Track works", "The U2 ends at Rathaus this weekend.", "${now.minusDays(1)}", "${now.plusDays(1)}")
        server.publish("network", "Network news", "Closure ended", "The U1 ran to Flughafen again.", null, "${now.minusDays(1)}")
        server.publish("network", "Network news", "New timetable", "The S1 runs every 15 minutes.")
        val app = AppLaunch.start()
        News.execute(app, app.talnolorViewNavigation)

        val channel = app.rows(R.id.news_list_view).single()
        assertEquals("Network news", channel.text(R.id.news_feed_view_title))
        AppLaunch.assertOnScreen(channel, channel.findViewById(R.id.news_feed_view_title))
        // as on a device, an exception that nothing catches (the channel's marking as read) ends the app
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> throw e }
        val items = try {
            channel.performClick()
            app.rows(R.id.news_feed_item_list).also {
                // the channel's items count as read once it is shown
                PushCenterPath.idleUntil("the items read") { runBlocking { RssRepository.instance.dao.getChannelByIdFlow("network") }!!.items.all { it.isVisited } }
            }
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(setOf("New timetable", "Track works"), items.map { it.text(R.id.text_title_lines) }.toSet())
        items.first { it.text(R.id.text_title_lines) == "Track works" }.let { AppLaunch.assertOnScreen(it, it.findViewById(R.id.text_title_lines)) }
        items.first { it.text(R.id.text_title_lines) == "Track works" }.performClick()
        AppLaunch.settle()

        val item = app.main() as NewsFeedItemFragment
        assertEquals("Track works", item.requireView().text(R.id.news_item_title))
        AppLaunch.assertOnScreen(item.requireView().findViewById(R.id.news_item_title))
        val text = item.requireView().findViewById<WebView>(R.id.news_item_description)
        assertTrue(shadowOf(text).lastLoadData.data.contains("The U2 ends at Rathaus this weekend."))
    }

    @Test
    fun anItemsTextKeepsItsPercentAndHashSigns() {
        server.publish("fares", "Fares", "New fares", "Fares rise by 5% from #1 in May.")
        val app = AppLaunch.start()
        News.execute(app, app.talnolorViewNavigation)
        AppLaunch.waitFor("the channel") { app.rows(R.id.news_list_view).find { it.text(R.id.news_feed_view_title) == "Fares" } }.performClick()
        AppLaunch.waitFor("the item") { app.rows(R.id.news_feed_item_list).find { it.text(R.id.text_title_lines) == "New fares" } }.performClick()
        AppLaunch.settle()

        val text = (app.main() as NewsFeedItemFragment).requireView().findViewById<WebView>(R.id.news_item_description)
        // the web view reads the loaded text as a URL's data, whose escapes it decodes
        val shown = Uri.decode(shadowOf(text).lastLoadData.data)
        assertTrue(shown, shown.contains("Fares rise by 5% from #1 in May."))
    }
}
