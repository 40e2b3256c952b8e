/*
 * Robolectric tests that drive the SDK's campaign screens from the app's start against
 * SdkBackendRule. The rule's JSON is the backend's one English content package: two banners, two
 * infotainment types and one campaign with two contents. Robolectric records started activities
 * instead of opening them, so each step takes the recorded intent with next() and builds the next
 * activity from it. waitFor polls until asynchronously loaded content shows. The quiz and audio
 * tests skip the grid and build CampaignDetailActivity straight from an "infotainmentData" JSON
 * extra.
 */
package com.siemens.sdk.flow

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.siemens.sdk.flow.SdkBackendRule.Companion.waitFor
import com.siemens.sdk.flow.loyalty.presentation.redeem.LoyaltyRedeemActivity
import com.siemens.sdk.flow.trm.CampaignDetailActivity
import com.siemens.sdk.flow.trm.CampaignsActivity
import com.siemens.sdk.flow.trm.CampaignsGridActivity
import com.siemens.sdk.flow.utils.Utils
import de.talnolor.app.menu.navigationactions.TrmContent
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.main.AppLaunch
import de.talnolor.trm.TrmTicketingBridgeImpl
import ellazo.TrmHelper
import ellazo.TrmServiceImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * Fixes a phone-sized screen (360 by 800 dp, xxhdpi), so that layout and the on-screen checks
 * behave the same on every run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class CampaignsJobTest {

    /**
     * Banner 1 sits in the grid's "content:top" slot and banner 2 in "connectiondetails:top"; both
     * point at content 102, "Coffee deal". Content 101 has element type 1 ("Events") and a
     * youtu.be link, and content 102 has type 2 ("Offers"). These two types are the grid's two
     * tiles.
     */
    @get:Rule
    val server = SdkBackendRule("""{"packages": {"en": {
        "banner": [{"id": 1, "name": "Summer banner", "screen": "content:top", "referenceType": 0, "infotainmentRef": 102,
            "bannerType": 2, "presentationType": 0, "formatType": 3, "bannerParams": "title==Summer deals|text==Half price"},
            {"id": 2, "name": "Coffee banner", "screen": "connectiondetails:top", "referenceType": 0, "infotainmentRef": 102,
            "bannerType": 2, "presentationType": 0, "formatType": 3, "clickType": 1, "bannerParams": "title==Coffee now|text==Half price"}],
        "infotainmentType": [{"elementTypeId": 1, "title": "Events", "description": ""},
            {"elementTypeId": 2, "title": "Offers", "description": ""}],
        "campaign": [{"id": 1, "title": "Summer", "testCampaign": false, "validFrom": 0, "validTill": 4102444800000,
            "dailyTimeFrom": "00:00", "dailyTimeTo": "23:59", "activeDays": "9", "segmentFilters": "", "filterCategory": "1",
            "campaignContent": [
                {"id": 101, "groupRef": 101, "elementType": 1, "infotainmentType": 0, "showInList": true, "feedbackElements": [],
                    "title": "Concert tonight", "text": "At the square", "youtubeRef": "https://youtu.be/x1y2z3"},
                {"id": 102, "groupRef": 102, "elementType": 2, "infotainmentType": 0, "showInList": true, "feedbackElements": [],
                    "title": "Coffee deal", "text": "Half price"}]}]}}}""")

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Takes the next intent recorded by startActivity. When a click started nothing, the test
     * fails here with a message instead of with a null pointer later.
     */
    private fun next() = shadowOf(app).nextStartedActivity ?: error("no activity was started")

    /** From the app's start, with the content package loaded, the app's campaigns entry opens the grid. */
    private fun openGrid(): CampaignsGridActivity {
        val home = AppLaunch.start()
        Trm.getInstance().init(app)
        // Both infotainment types being active means the package has loaded; before that the grid
        // would have fewer tiles.
        waitFor("the content package") { Utils.getInstance().activeInfotainmentTypes.size == 2 }
        // Runs the campaigns entry on the started home activity; it only starts the grid by
        // intent, which is then built from that intent.
        TrmContent.execute(home, home.talnolorViewNavigation)
        // setup() takes the activity through create, start and resume, so its views exist and are
        // laid out for the checks.
        return Robolectric.buildActivity(CampaignsGridActivity::class.java, next()).setup().get()
    }

    /**
     * Home and work locations that a test puts into the history would otherwise remain for the
     * next test.
     */
    @After
    fun tearDown() = History.resetRepositories()

    /**
     * The app's start hands the SDK its bridge (TrmHelper's TrmServiceImpl); the app's campaigns entry
     * (TrmContent, in no menu of MenuConfig: run on the started app) opens the grid of the inbox's
     * filter category ("1") with the user's home and work; then a category and one campaign.
     */
    @Test
    fun openTheGridACategoryAndACampaign() {
        assertTrue(TrmHelper.getService() is TrmServiceImpl)
        assertTrue(Utils.getInstance().ticketing is TrmTicketingBridgeImpl)
        // Coordinates are in millionths of a degree, so 52520000 is 52.52 degrees. Home and work
        // go into the history before the app starts.
        History.getLocationHistoryRepository().put(SmartLocation(Location("Home", Location.TYP_ADRESSE, GeoPoint(52520000, 13400000)), "Home", "HOME"))
        History.getLocationHistoryRepository().put(SmartLocation(Location("Work", Location.TYP_ADRESSE, GeoPoint(52530000, 13380000)), "Work", "WORK"))
        val home = AppLaunch.start()
        // the start's SDK had no backend (the rule closed it): started again against this one
        Trm.getInstance().init(app)
        waitFor("the content package") { Utils.getInstance().activeInfotainmentTypes.size == 2 }
        TrmContent.execute(home, home.talnolorViewNavigation)
        val intent = next()
        assertEquals(CampaignsGridActivity::class.java.name, intent.component!!.className)
        // The grid receives the entry's title as its "activity_name" extra.
        assertEquals(app.getString(de.talnolor.common.R.string.haf_nav_title_trm_content), intent.getStringExtra("activity_name"))
        // Worked: GeoPoint(52520000, 13400000) is stored as "52.52,13.4", latitude then longitude
        // in degrees with trailing zeros dropped, under "takemethere-" followed by "HOME".
        assertEquals("52.52,13.4", Utils.getInstance().prefs.getString("takemethere-HOME", null))
        assertEquals("52.53,13.38", Utils.getInstance().prefs.getString("takemethere-WORK", null))

        val gridActivity = Robolectric.buildActivity(CampaignsGridActivity::class.java, intent).setup().get()
        val grid = gridActivity.findViewById<GridView>(R.id.campaign_gv)
        // One tile for each active infotainment type, Events and Offers.
        assertEquals(2, grid.adapter.count)
        val banner = gridActivity.findViewById<ViewGroup>(R.id.con_main_banner_placeholder_top)
        // The banner fills in only after it loads; "Summer deals" is the title part of banner 1's
        // bannerParams "title==Summer deals|text==Half price".
        waitFor("the grid's banner") {
            banner.visibility == View.VISIBLE && banner.findViewById<TextView>(R.id.campaign_title_banner)?.text?.toString() == "Summer deals"
        }
        // Tile order is not assumed. getView with no recycled view builds each tile fresh, and its
        // text picks out the "Offers" position.
        val offers = (0 until 2).first { i ->
            grid.adapter.getView(i, null, grid).findViewById<TextView>(R.id.tdb_button_text)?.text?.toString() == "Offers"
        }
        AppLaunch.assertOnScreen(grid.getChildAt(offers), banner.findViewById(R.id.campaign_title_banner))
        // The click passes a fresh tile view with the found position and its adapter id, which are
        // what the grid's item listener receives.
        grid.performItemClick(grid.adapter.getView(offers, null, grid), offers, grid.adapter.getItemId(offers))

        val category = Robolectric.buildActivity(CampaignsActivity::class.java, next()).setup().get()
        val list = category.findViewById<RecyclerView>(R.id.campaign_rv)
        // The rows come from an asynchronous load, so the count is polled.
        waitFor("the campaign list") { (list.adapter?.itemCount ?: 0) > 0 }
        // Only rows with a bound view holder are found; first throws if none of them shows "Coffee
        // deal".
        val row = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .first { it.findViewById<TextView>(R.id.campaign_title_list)?.text?.toString() == "Coffee deal" }
        AppLaunch.assertOnScreen(row, row.findViewById(R.id.campaign_title_list))
        row.performClick()

        // The detail screen built from the row's intent shows that campaign content's title.
        val detail = Robolectric.buildActivity(CampaignDetailActivity::class.java, next()).setup().get()
        assertEquals("Coffee deal", detail.findViewById<TextView>(R.id.campaign_title_list).text.toString())
        AppLaunch.assertOnScreen(detail.findViewById(R.id.campaign_title_list))
    }

    /**
     * From the app's start: a grid tile's one-category list shows neither the sort nor the filter button; in the
     * grid's "List" of all categories the sort button's "Sort" orders the campaigns by title Z to A and back, and the
     * filter button opens the menu's Filter dialog.
     */
    @Test
    fun theListOfAllCategoriesSortsAndFiltersThroughItsButtons() {
        val gridActivity = openGrid()
        val grid = gridActivity.findViewById<GridView>(R.id.campaign_gv)
        AppLaunch.assertOnScreen(grid.getChildAt(0))
        // Clicks whichever tile comes first; the list it opens holds that one category.
        grid.performItemClick(grid.getChildAt(0), 0, grid.adapter.getItemId(0))
        val category = Robolectric.buildActivity(CampaignsActivity::class.java, next()).setup().get()
        waitFor("the category's list") { (category.findViewById<RecyclerView>(R.id.campaign_rv).adapter?.itemCount ?: 0) > 0 }
        // Lets pending layout and visibility changes finish before the buttons are checked.
        AppLaunch.settle()
        // isShown is false for a hidden view and for one with a hidden parent, so either way of
        // hiding passes.
        assertTrue("a one-category list shows the sort or the filter button",
            !category.findViewById<View>(R.id.con_sort_button).isShown && !category.findViewById<View>(R.id.con_filter_button).isShown)

        val listEntry = gridActivity.findViewById<View>(R.id.con_menu_list_button)
        AppLaunch.assertOnScreen(listEntry)
        // The grid's list button opens a list with every category.
        listEntry.performClick()
        val all = Robolectric.buildActivity(CampaignsActivity::class.java, next()).setup().get()
        val list = all.findViewById<RecyclerView>(R.id.campaign_rv)
        // Rows without a bound holder or without a title view, such as category headers, are
        // dropped, so only campaign titles count.
        fun titles() = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.campaign_title_list)?.text?.toString()
        }
        waitFor("the list of all categories") { titles().size == 2 }
        val sort = all.findViewById<Button>(R.id.con_sort_button)
        AppLaunch.assertOnScreen(sort)
        sort.performClick()
        AppLaunch.idle()
        // The as? cast with ?: fails with a message when no dialog, or no AlertDialog, is showing.
        val sorter = ShadowDialog.getLatestDialog() as? AlertDialog ?: error("the sort button opens no dialog")
        assertTrue("the sort button opens no \"Sort\"", sorter.isShowing && "Sort" in AppLaunch.texts(sorter.window!!.decorView))
        // The options by position: 0 is A to Z, 1 is Z to A, 2 is Category.
        assertEquals(listOf("Title A to Z", "Title Z to A", "Category"), AppLaunch.texts(sorter.listView))
        // Picks "Title Z to A". "Concert" and "Coffee" first differ at their third letters, n
        // after f, so "Concert tonight" comes first.
        shadowOf(sorter.listView).performItemClick(1)
        // the list opens grouped by category, with a header per category; by title it has no headers
        waitFor("the titles from Z to A") { list.adapter!!.itemCount == 2 && titles() == listOf("Concert tonight", "Coffee deal") }
        // Back to A to Z, which gives the reverse order.
        shadowOf(sorter.listView).performItemClick(0)
        waitFor("the titles from A to Z") { titles() == listOf("Coffee deal", "Concert tonight") }
        // The positive button closes the sorter before the filter is tried.
        sorter.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()

        val filter = all.findViewById<Button>(R.id.con_filter_button)
        AppLaunch.assertOnScreen(filter)
        filter.performClick()
        AppLaunch.idle()
        val byButton = ShadowDialog.getLatestDialog() as? AlertDialog ?: error("the filter button opens no dialog")
        val seen = AppLaunch.texts(byButton.window!!.decorView)
        assertTrue("the filter button opens no \"Filter\"", byButton.isShowing && "Filter" in seen)
        // Dismissed first, so that the dialog the menu opens becomes the latest one.
        byButton.dismiss()
        // The same filter can also be reached from the options menu.
        shadowOf(all).clickMenuItem(R.id.con_menu_filter)
        AppLaunch.idle()
        val byMenu = ShadowDialog.getLatestDialog() as AlertDialog
        // This must be a new dialog, not the dismissed one found again.
        assertTrue(byMenu !== byButton)
        // Both ways show the same texts, so they open the same filter.
        assertEquals(AppLaunch.texts(byMenu.window!!.decorView), seen)
    }

    /** From the app's start: in a grid tile's list, the video icon of a campaign with a youtu.be link opens that video. */
    @Test
    fun theVideoIconOfACampaignOpensItsVideo() {
        val gridActivity = openGrid()
        val grid = gridActivity.findViewById<GridView>(R.id.campaign_gv)
        // Finds the "Events" tile, whose content 101 carries the youtu.be link.
        val events = (0 until 2).first { i ->
            grid.adapter.getView(i, null, grid).findViewById<TextView>(R.id.tdb_button_text)?.text?.toString() == "Events"
        }
        grid.performItemClick(grid.adapter.getView(events, null, grid), events, grid.adapter.getItemId(events))
        val category = Robolectric.buildActivity(CampaignsActivity::class.java, next()).setup().get()
        val list = category.findViewById<RecyclerView>(R.id.campaign_rv)
        waitFor("the campaign list") { (list.adapter?.itemCount ?: 0) > 0 }
        val row = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .first { it.findViewById<TextView>(R.id.campaign_title_list)?.text?.toString() == "Concert tonight" }
        val video = row.findViewById<View>(R.id.campaign_yt_iv)
        AppLaunch.assertOnScreen(video)
        video.performClick()
        assertEquals("vnd.youtube:x1y2z3", next().dataString)
    }

    /** From the app's start: a connection's details show the banner of their slot; its tap opens the campaign content it names. */
    @Test
    fun aBannerOnAConnectionsDetailsOpensItsCampaign() {
        // The top slot of a connection's details holds banner 2, titled "Coffee now" by its
        // bannerParams.
        val banner = DetailsBanners.open(de.talnolor.common.R.id.trm_main_banner_placeholder_top)
        assertEquals("Coffee now", banner.findViewById<TextView>(R.id.campaign_title_banner)!!.text.toString())
        banner.performClick()
        // Banner 2 points at content 102, so its tap opens "Coffee deal".
        val detail = Robolectric.buildActivity(CampaignDetailActivity::class.java, next()).setup().get()
        assertEquals("Coffee deal", detail.findViewById<TextView>(R.id.campaign_title_list)!!.text.toString())
        // the click reaches the backend as the user's loyalty event
        waitFor("the banner's click event") { server.backend.received("setLoyaltyEvents").any { "banner click" in it } }
    }

    /** A one-question quiz answered wrongly says so, and its answer can be sent again. */
    @Test
    fun aWrongAnswerToAOneQuestionQuizIsReported() {
        // No content package is waited for, because the quiz comes whole in the intent.
        Trm.getInstance().init(app)
        // One question with the options "Red" and "Blue"; correctAnswers "0" marks the first
        // option as the right one.
        val quiz = """{"id": 301, "groupRef": 301, "elementType": 1, "infotainmentType": 0, "title": "Quiz", "text": "Guess",
            "feedbackElements": [{"id": 31, "feedbackType": 2, "layoutType": 0, "orderNumber": 1, "votingOptions": "Red|Blue",
                "correctAnswers": "0", "text": "Which colour?"}]}"""
        val intent = Intent(app, CampaignDetailActivity::class.java).putExtra("infotainmentData", quiz)
        val detail = Robolectric.buildActivity(CampaignDetailActivity::class.java, intent).setup().get()
        AppLaunch.settle()
        val answers = detail.findViewById<GridView>(R.id.con_feedback_gv)
        // Child 1 is "Blue", the wrong answer.
        answers.getChildAt(1).performClick()
        val send = detail.findViewById<Button>(R.id.campaign_details_feedback_button)
        AppLaunch.assertOnScreen(send)
        send.performClick()
        AppLaunch.idle()
        val result = ShadowDialog.getLatestDialog() ?: error("no result is shown")
        // "0 of 1" means no right answers out of one question.
        assertTrue(AppLaunch.texts(result.window!!.decorView).any { "0 of 1" in it })
        // Send stays enabled after a wrong answer, so the answer can be sent again.
        assertTrue(send.isEnabled)
    }

    /** A quiz answered rightly offers its reward; collecting it opens the reward screen with the reward's picture. */
    @Test
    fun aRightAnswerToAQuizOpensItsReward() {
        Trm.getInstance().init(app)
        // The quiz's groupRef 102 ties it to the package's coffee deal, so content 102 has to be
        // loaded first.
        waitFor("the content package") { Utils.getInstance().getInfotainmentById(102) != null }
        // the quiz of the package's coffee deal group
        val quiz = """{"id": 302, "groupRef": 102, "elementType": 1, "infotainmentType": 0, "title": "Quiz", "text": "Guess",
            "rewardLabel": "A coffee", "feedbackElements": [{"id": 32, "feedbackType": 2, "layoutType": 0, "orderNumber": 1,
                "votingOptions": "Red|Blue", "correctAnswers": "0", "text": "Which colour?"}]}"""
        val intent = Intent(app, CampaignDetailActivity::class.java).putExtra("infotainmentData", quiz)
        val detail = Robolectric.buildActivity(CampaignDetailActivity::class.java, intent).setup().get()
        AppLaunch.settle()
        // Child 0 is "Red", the right answer.
        detail.findViewById<GridView>(R.id.con_feedback_gv).getChildAt(0).performClick()
        detail.findViewById<Button>(R.id.campaign_details_feedback_button).performClick()
        // Lets the result dialog appear before its positive button is pressed.
        AppLaunch.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
        // The reward screen is built from the intent that the dialog's positive button started.
        val reward = Robolectric.buildActivity(LoyaltyRedeemActivity::class.java, next()).setup().get()
        // A non-null drawable shows that the reward's picture was set.
        assertNotNull(reward.findViewById<ImageView>(R.id.loy_vredeem_code_iv).drawable)
    }

    /** A campaign's audio that has played to its end plays again on the next tap. */
    @Test
    fun aCampaignsAudioPlaysAgainAfterItsEnd() {
        Trm.getInstance().init(app)
        // Registers the clip with the shadow player: 1000 ms long and prepared with no delay, so
        // it can start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://localhost/tour.mp3"), ShadowMediaPlayer.MediaInfo(1000, 0))
        val tour = """{"id": 303, "groupRef": 303, "elementType": 1, "infotainmentType": 0, "title": "Tour", "text": "Listen",
            "feedbackElements": [], "audioRef": "https://localhost/tour.mp3"}"""
        val intent = Intent(app, CampaignDetailActivity::class.java).putExtra("infotainmentData", tour)
        val detail = Robolectric.buildActivity(CampaignDetailActivity::class.java, intent).setup().get()
        val audio = detail.findViewById<ImageView>(R.id.campaign_audio_iv)
        // The state is read from the icon: the green audio drawable means the clip is playing.
        fun playing() = shadowOf(audio.drawable).createdFromResId == R.drawable.campaign_audio_icon_green
        audio.performClick()
        waitFor("the audio") { playing() }
        // Advancing the main looper by 2 s runs the 1000 ms clip past its end.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor("the audio's end") { !playing() }
        // A second tap on the finished clip has to start it again.
        audio.performClick()
        waitFor("the audio again") { playing() }
    }

    /** A campaign's audio whose loading dialog is cancelled while the clip is still being prepared does not play. */
    @Test
    fun aCampaignsAudioCancelledWhileLoadingDoesNotPlay() {
        Trm.getInstance().init(app)
        // Counted down when the provider is first asked, which means loading has begun.
        val loading = CountDownLatch(1)
        // Starts with no permits, so the provider blocks until a permit is released.
        val cancelled = Semaphore(0)
        // the clip's source is being read until the dialog is cancelled
        ShadowMediaPlayer.setMediaInfoProvider { loading.countDown(); cancelled.acquireUninterruptibly(); ShadowMediaPlayer.MediaInfo(1000, 0) }
        var player: ShadowMediaPlayer? = null
        // Keeps the shadow of the player the screen creates, so its state can be read later.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        val tour = """{"id": 304, "groupRef": 304, "elementType": 1, "infotainmentType": 0, "title": "Tour", "text": "Listen",
            "feedbackElements": [], "audioRef": "https://localhost/tour.mp3"}"""
        val intent = Intent(app, CampaignDetailActivity::class.java).putExtra("infotainmentData", tour)
        val detail = Robolectric.buildActivity(CampaignDetailActivity::class.java, intent).setup().get()
        detail.findViewById<ImageView>(R.id.campaign_audio_iv).performClick()
        // The provider blocks off the main thread, or the click would never have returned; this
        // allows up to 15 s for the provider to be reached.
        assertTrue(loading.await(15, TimeUnit.SECONDS))
        // The loading dialog is cancelled while the clip's source is still being read.
        ShadowDialog.getLatestDialog().cancel()
        AppLaunch.idle()
        // Only now can preparation finish, after the cancellation.
        cancelled.release()
        // Preparation ends in PREPARED, or in STARTED if the cancellation were ignored.
        waitFor("the prepared clip") { player!!.state == ShadowMediaPlayer.State.PREPARED || player!!.state == ShadowMediaPlayer.State.STARTED }
        // Gives a start that would follow preparation time to happen before the state is read.
        Thread.sleep(200)
        // Still PREPARED: the cancelled clip never started.
        assertEquals(ShadowMediaPlayer.State.PREPARED, player!!.state)
    }
}
