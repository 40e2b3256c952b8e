package ellazo

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.rss.RssDatabase
import de.talnolor.home.view.HomeModuleRssView
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.view.CustomListView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The home screen's news module (HOME_MODULE's RSS) from the app's start: once the app's news update
 * knows the channels that the journey-planner stand-in names, the module lists the first channel's
 * items, and a tap opens the item.
 */
@RunWith(RobolectricTestRunner::class)
class HomeNewsModuleJobTest {

    @get:Rule
    val planner = HciServerRule()
    private val server get() = planner.server

    @Before
    fun noChannels() {
        ConfigStore.rssChannels = null
    }

    @After
    fun dropChannels() {
        ConfigStore.rssChannels = null
        // the channel database outlives the test's app (its channel would be a later test's too)
        RssDatabase.instance?.close()
        RssDatabase.instance = null
    }

    private fun TalnolorApp.newsModule(): HomeModuleRssView {
        val home = talnolorViewNavigation.getMainFragment() as HomeScreenFragment
        val list = home.requireView().findViewById<CustomListView>(R.id.home_list)
        return (0 until list.adapter!!.count).map { list.adapter!!.getView(list, it) }.filterIsInstance<HomeModuleRssView>().single()
    }

    @Test
    fun theNewsModuleListsTheFirstChannelsItemsAndOpensOne() {
        server.publish("home-news", "Home news", "Track works", "The U2 ends at Rathaus this weekend.")
        // the first start's news update, which runs once the tracking consent is answered, stores the channels and
        // their items
        AppLaunch.start()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.button_tracking_optin_decline).performClick()
        AppLaunch.waitFor("channels") { ConfigStore.rssChannels?.takeIf { it.isNotEmpty() } }

        val app = AppLaunch.start()
        val pager = app.newsModule().pager!!
        val page = AppLaunch.waitFor("item page") {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1000, 400)
            (pager.getChildAt(0) as RecyclerView).getChildAt(0)
        }
        assertEquals("Track works", page.findViewById<TextView>(R.id.text_title_lines).text.toString())

        page.performClick()
        AppLaunch.settle()
        val item = app.talnolorViewNavigation.getMainFragment() as NewsFeedItemFragment
        assertEquals("Track works", item.requireView().findViewById<TextView>(R.id.news_item_title).text.toString())
    }
}
