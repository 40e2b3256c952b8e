package com.siemens.sdk.flow

import android.app.Activity
import android.app.Application
import android.widget.ListView
import android.widget.TextView
import com.siemens.sdk.flow.SdkBackendRule.Companion.waitFor
import com.siemens.sdk.flow.trm.RssActivity
import com.siemens.sdk.flow.trm.data.json.FeatureInstance
import de.talnolor.main.AppLaunch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class RssJobTest {

    @get:Rule
    val server = SdkBackendRule("""{"feeds": {"http://news.test/feed": "<rss><channel><title>News</title>
        <item><title>Line 4 runs again</title><link>http://news.test/1</link><description>From Monday</description></item>
        <item><title>New timetable</title><link>http://news.test/2</link><description>In December</description></item>
        </channel></rss>"}}""")

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun open(feed: String): ListView {
        Trm.getInstance().init(app)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        Trm.getInstance().startFeatureInstance(FeatureInstance().apply { featureCode = 18; label = "News"; featureConfig = "rssUrl==$feed" }, home)
        val rss = Robolectric.buildActivity(RssActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return rss.findViewById(R.id.rss_list_view)
    }

    @Test
    fun readTheFeedList() {
        val list = open("news.test/feed")
        waitFor("the feed") { list.adapter?.count == 2 }
        val row = list.adapter.getView(1, null, list)
        assertEquals("New timetable", row.findViewById<TextView>(R.id.campaign_title_list).text.toString())
        AppLaunch.assertOnScreen(list.getChildAt(1).findViewById(R.id.campaign_title_list))
    }
}
