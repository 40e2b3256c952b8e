package com.siemens.sdk.flow

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.siemens.sdk.flow.SdkBackendRule.Companion.waitFor
import com.siemens.sdk.flow.trm.CampaignDetailActivity
import com.siemens.sdk.flow.trm.CampaignsActivity
import com.siemens.sdk.flow.trm.CampaignsGridActivity
import com.siemens.sdk.flow.trm.data.json.FeatureInstance
import com.siemens.sdk.flow.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CampaignsJobTest {

    @get:Rule
    val server = SdkBackendRule("""{"packages": {"en": {
        "banner": [{"id": 1, "name": "Summer banner", "screen": "content:top", "referenceType": 0, "infotainmentRef": 102,
            "bannerType": 2, "presentationType": 0, "formatType": 3, "bannerParams": "title==Summer deals|text==Half price"}],
        "infotainmentType": [{"elementTypeId": 1, "title": "Events", "description": ""},
            {"elementTypeId": 2, "title": "Offers", "description": ""}],
        "campaign": [{"id": 1, "title": "Summer", "testCampaign": false, "validFrom": 0, "validTill": 4102444800000,
            "dailyTimeFrom": "00:00", "dailyTimeTo": "23:59", "activeDays": "9", "segmentFilters": "", "filterCategory": "",
            "campaignContent": [
                {"id": 101, "groupRef": 101, "elementType": 1, "infotainmentType": 0, "showInList": true, "feedbackElements": [],
                    "title": "Concert tonight", "text": "At the square"},
                {"id": 102, "groupRef": 102, "elementType": 2, "infotainmentType": 0, "showInList": true, "feedbackElements": [],
                    "title": "Coffee deal", "text": "Half price"}]}]}}}""")

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun next() = shadowOf(app).nextStartedActivity ?: error("no activity was started")

    @Test
    fun openTheGridACategoryAndACampaign() {
        Trm.getInstance().init(app)
        waitFor("the content package") { Utils.getInstance().activeInfotainmentTypes.size == 2 }
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        Trm.getInstance().startFeatureInstance(FeatureInstance().apply { featureCode = 1; label = "Campaigns" }, home)
        val gridActivity = Robolectric.buildActivity(CampaignsGridActivity::class.java, next()).setup().get()
        val grid = gridActivity.findViewById<GridView>(R.id.campaign_gv)
        assertEquals(2, grid.adapter.count)
        val banner = gridActivity.findViewById<ViewGroup>(R.id.con_main_banner_placeholder_top)
        waitFor("the grid's banner") {
            banner.visibility == View.VISIBLE && banner.findViewById<TextView>(R.id.campaign_title_banner)?.text?.toString() == "Summer deals"
        }
        val offers = (0 until 2).first { i ->
            grid.adapter.getView(i, null, grid).findViewById<TextView>(R.id.tdb_button_text)?.text?.toString() == "Offers"
        }
        grid.performItemClick(grid.adapter.getView(offers, null, grid), offers, grid.adapter.getItemId(offers))

        val category = Robolectric.buildActivity(CampaignsActivity::class.java, next()).setup().get()
        val list = category.findViewById<RecyclerView>(R.id.campaign_rv)
        waitFor("the campaign list") { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .first { it.findViewById<TextView>(R.id.campaign_title_list)?.text?.toString() == "Coffee deal" }
        row.performClick()

        val detail = Robolectric.buildActivity(CampaignDetailActivity::class.java, next()).setup().get()
        assertEquals("Coffee deal", detail.findViewById<TextView>(R.id.campaign_title_list).text.toString())
    }
}
