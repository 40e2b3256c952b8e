package de.talnolor.home

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.rss.RssDatabase
import de.talnolor.home.view.HomeModuleRssTabsView
import de.talnolor.home.view.HomeModuleRssView
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.AppLaunch.find
import ellazo.BoardFlow
import ellazo.ConfigStore
import ellazo.NewsFeedItemFragment
import ellazo.SettingsProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The home screen's news feeds in tabs (HOME_MODULE's RSS_TABS, its feeds from HOME_MODULE_RSS_TABS) from the
 * app's start: once the app's news update knows the channels that the journey-planner stand-in names, a
 * configured feed without a channel gets no tab, the first feed's tab lists its channel's items, and a tap opens
 * one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class HomeNewsTabsModuleJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule
    val planner = HciServerRule()
    private val server get() = planner.server

    @Before
    fun start() {
        ConfigStore.rssChannels = null
    }

    @After
    fun stop() {
        ConfigStore.rssChannels = null
        // the channel database outlives the test's app (its channel would be a later test's too)
        RssDatabase.instance?.close()
        RssDatabase.instance = null
    }

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 1200)
    }

    @Test
    fun theFirstFeedsTabListsItsItemsAndOpensOne() {
        server.publish("home-tabs", "Home tabs", "Lift out of order", "The lift at Marktplatz is being repaired.")
        // the first start's news update, which runs once the tracking consent is answered, stores the channels and
        // their items
        AppLaunch.start()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.button_tracking_optin_decline).performClick()
        BoardFlow.settleUntil { ConfigStore.rssChannels?.isNotEmpty() == true }
        // feed 3 has no channel
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + ("HOME_MODULE" to "RSS_TABS") + ("HOME_MODULE_RSS_TABS" to "RSS_0:RSS_3"), app))

        val activity = AppLaunch.start()
        val module = find(activity.window.decorView, HomeModuleRssTabsView::class.java)!!
        assertEquals(listOf("TAB_0"), module.tabs!!.map { it.tag })
        layout(module)
        AppLaunch.settle()
        val feed = find(module.findViewById<ViewPager2>(R.id.home_module_tabs_pager), HomeModuleRssView::class.java)!!
        val page = BoardFlow.let {
            var found: View? = null
            it.settleUntil {
                layout(module)
                found = (feed.pager!!.getChildAt(0) as RecyclerView).getChildAt(0)
                found != null
            }
            found!!
        }
        assertEquals("Lift out of order", page.findViewById<TextView>(R.id.text_title_lines).text.toString())

        AppLaunch.assertOnScreen(page, page.findViewById<TextView>(R.id.text_title_lines))
        page.performClick()
        AppLaunch.settle()
        val item = activity.talnolorViewNavigation.getMainFragment() as NewsFeedItemFragment
        assertEquals("Lift out of order", item.requireView().findViewById<TextView>(R.id.news_item_title).text.toString())
    }
}
