/*
 * Opens the RSS feature against feeds the backend serves and checks what the list shows for three
 * kinds of feed. The first is a plain feed, the second has an enclosure with a url element and no
 * type, and the third has an enclosure carrying url and type as attributes. Each test starts
 * RssActivity through startFeatureInstance, with the feed in the feature's config, and rebuilds
 * the activity from the recorded intent.
 */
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class RssJobTest {

    @get:Rule
    val server = SdkBackendRule("""{"feeds": {"http://news.test/feed": "<rss><channel><title>News</title>
        <item><title>Line 4 runs again</title><link>http://news.test/1</link><description>From Monday</description></item>
        <item><title>New timetable</title><link>http://news.test/2</link><description>In December</description></item>
        </channel></rss>",
        "http://news.test/audio": "<rss><channel><title>Audio</title>
        <item><title>Podcast</title><link>http://news.test/3</link><description>Episode 1</description>
        <enclosure><url>http://news.test/3.mp3</url></enclosure></item>
        </channel></rss>",
        "http://news.test/photos": "<rss><channel><title>Photos</title>
        <item><title>New trams</title><link>http://news.test/4</link><description>In the depot</description>
        <enclosure url='http://news.test/4.jpg' type='image/jpeg'/></item>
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
        // getView builds the row straight from the adapter, so the title check does not wait for
        // the list's layout. The next line then checks that the laid-out child is on screen.
        val row = list.adapter.getView(1, null, list)
        assertEquals("New timetable", row.findViewById<TextView>(R.id.campaign_title_list).text.toString())
        AppLaunch.assertOnScreen(list.getChildAt(1).findViewById(R.id.campaign_title_list))
    }

    @Test
    fun listAFeedItemWhoseEnclosureHasNoType() {
        val list = open("news.test/audio")
        waitFor("the feed") { list.adapter?.count == 1 }
        val row = list.adapter.getView(0, null, list)
        assertEquals("Podcast", row.findViewById<TextView>(R.id.campaign_title_list).text.toString())
    }

    @Test
    fun aFeedTheListCannotReadClosesItsLoadingDialog() {
        val list = open("news.test/photos")
        // For the photo feed the test expects a read error: an error toast, the loading dialog
        // dismissed and no adapter set on the list.
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == "Couldn't read the news!" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(list.adapter)
    }
}
