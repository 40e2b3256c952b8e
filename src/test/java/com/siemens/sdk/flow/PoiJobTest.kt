/*
 * Walks the places feature starting from a banner. The backend serves two places and a content
 * package whose top banner opens the places list. The test then drives that list's search, its
 * details screen and its favourites tab. Each activity is built with Robolectric from the intent
 * the previous click recorded, so the list activity stays alive while the details activity runs.
 * Waits go through SdkBackendRule.waitFor because the places arrive from the backend on other
 * threads.
 */
package com.siemens.sdk.flow

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.siemens.sdk.flow.SdkBackendRule.Companion.waitFor
import com.siemens.sdk.flow.poi.presentation.PoiActivity
import com.siemens.sdk.flow.poi.presentation.details.PoiDetailsActivity
import de.talnolor.main.AppLaunch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class PoiJobTest {

    /**
     * Both places share every field except id and name, so only the name tells them apart in the
     * search and favourite checks.
     */
    private fun poi(id: Int, name: String) = """{"id": $id, "status": 1, "name": "$name", "description": "Near the station",
        "activeFrom": "2024-01-01T00:00:00+0000", "activeTill": "2099-01-01T00:00:00+0000",
        "visibleFrom": "2024-01-01T00:00:00+0000", "visibleTill": "2099-01-01T00:00:00+0000", "latlng": "48.1,11.5", "poiScheduleElements": [],
        "poiCategory": {"id": 1, "description": "", "mainCategoryName": "Food", "name": "Cafe", "params": "", "status": 1},
        "poiType": {"id": 1, "name": "Shop", "description": "", "typeCode": "POI_SHOP"}}"""

    @get:Rule
    val server = SdkBackendRule("""{"pois": [${poi(1, "Bean Bar")}, ${poi(2, "Tea Room")}], "packages": {"en": {
        "banner": [{"id": 4, "name": "Places banner", "screen": "content:top", "referenceType": 0, "infotainmentRef": 401,
            "bannerType": 2, "presentationType": 0, "formatType": 3, "clickType": 2, "bannerParams": "title==Places nearby|text==Eat and drink",
            "clickParams": "className==com.siemens.sdk.flow.poi.presentation.PoiActivity"}],
        "campaign": [{"id": 3, "title": "Places", "testCampaign": false, "validFrom": 0, "validTill": 4102444800000,
            "dailyTimeFrom": "00:00", "dailyTimeTo": "23:59", "activeDays": "9", "segmentFilters": "", "filterCategory": "",
            "campaignContent": [{"id": 401, "groupRef": 401, "elementType": 1, "infotainmentType": 0, "showInList": true,
                "feedbackElements": [], "title": "Places", "text": "Near the station"}]}]}}}""")

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * From the app's start: no starter of the SDK's places (feature 23, InboxHelper.startPoiActivity) is
     * called; a banner whose click names the list's class (click type 2) opens it, here the grid's. Its search
     * button hides the search field and its query button and shows them again; a query lists only the places whose
     * names hold it, an empty one all of them. A place marked a favourite in its details is the one the list's second
     * tab shows.
     */
    @Test
    fun fromABannerListPointsOfInterestAndOpenOne() {
        SdkGrid.topBanner(SdkGrid.open()).performClick()
        val pois = Robolectric.buildActivity(PoiActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = pois.findViewById<RecyclerView>(R.id.poi_list_rv)
        waitFor("the list of places") { list.adapter?.itemCount == 2 }
        val adapter = list.adapter!!
        // Creates and binds a fresh view holder for a position, so a row can be read from the
        // adapter even when the RecyclerView has not laid that position out.
        fun row(position: Int) = adapter.createViewHolder(list, adapter.getItemViewType(position)).apply { adapter.bindViewHolder(this, position) }.itemView
        // Reads only the rows the RecyclerView has laid out as children, in their order on screen.
        fun names() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.poi_name).text.toString() }
        val field = pois.findViewById<TextView>(R.id.poi_search_input_et)
        val query = pois.findViewById<TextView>(R.id.poi_query_btn)
        val search = pois.findViewById<View>(R.id.poi_search_btn)
        val map = pois.findViewById<View>(R.id.poi_map_btn)
        AppLaunch.assertOnScreen(field, query, search, map)
        // Draws a button into a bitmap of its own size so that two buttons can be compared pixel
        // by pixel with sameAs.
        fun picture(button: View) = Bitmap.createBitmap(button.width, button.height, Bitmap.Config.ARGB_8888).also { button.draw(Canvas(it)) }
        assertFalse("the map and the search buttons look alike", picture(map).sameAs(picture(search)))
        assertEquals("Search", query.text.toString())
        search.performClick()
        AppLaunch.settle()
        assertFalse("the search field is still shown", field.isShown)
        assertFalse("the query button is still shown", query.isShown)
        AppLaunch.assertOnScreen(search)
        search.performClick()
        AppLaunch.assertOnScreen(field, query)
        field.text = "Tea"
        query.performClick()
        // The query is matched against names, and only Tea Room holds Tea, so exactly one row is
        // expected.
        waitFor("the places named Tea") { names() == listOf("Tea Room") }
        // An empty query is expected to bring back both places, in the order the backend gave
        // them.
        field.text = ""
        AppLaunch.assertOnScreen(query)
        query.performClick()
        waitFor("all places") { names() == listOf("Bean Bar", "Tea Room") }

        // The row is looked up by name among the laid-out children rather than assumed to sit at a
        // fixed position.
        val row = list.getChildAt(names().indexOf("Tea Room"))
        AppLaunch.assertOnScreen(row.findViewById(R.id.poi_cl), row.findViewById(R.id.poi_name))
        row.findViewById<View>(R.id.poi_cl).performClick()
        val details = Robolectric.buildActivity(PoiDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("Tea Room", details.title)

        AppLaunch.assertOnScreen(details.findViewById(R.id.favorite_button))
        details.findViewById<View>(R.id.favorite_button).performClick()
        // The tabs belong to the list activity, which stays built while the details activity runs.
        // The favourite set in details is expected to show up there.
        val tabs = pois.findViewById<com.google.android.material.tabs.TabLayout>(R.id.poi_tab_tl)
        assertEquals("Favorites", tabs.getTabAt(1)!!.text)
        AppLaunch.assertOnScreen(tabs.getTabAt(1)!!.view)
        tabs.getTabAt(1)!!.view.performClick()
        waitFor("the favourite places") { list.adapter?.itemCount == 1 }
        // row(0) binds a new holder instead of reading a laid-out child, so this check does not
        // depend on the RecyclerView having laid out the new list.
        assertEquals("Tea Room", row(0).findViewById<TextView>(R.id.poi_name).text.toString())
    }
}
