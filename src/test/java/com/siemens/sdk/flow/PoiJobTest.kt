package com.siemens.sdk.flow

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.siemens.sdk.flow.SdkBackendRule.Companion.waitFor
import com.siemens.sdk.flow.poi.presentation.PoiActivity
import com.siemens.sdk.flow.poi.presentation.details.PoiDetailsActivity
import com.siemens.sdk.flow.trm.data.json.FeatureInstance
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PoiJobTest {

    private fun poi(id: Int, name: String) = """{"id": $id, "status": 1, "name": "$name", "description": "Near the station",
        "activeFrom": "2024-01-01T00:00:00+0000", "activeTill": "2099-01-01T00:00:00+0000",
        "visibleFrom": "2024-01-01T00:00:00+0000", "visibleTill": "2099-01-01T00:00:00+0000", "latlng": "48.1,11.5", "poiScheduleElements": [],
        "poiCategory": {"id": 1, "description": "", "mainCategoryName": "Food", "name": "Cafe", "params": "", "status": 1},
        "poiType": {"id": 1, "name": "Shop", "description": "", "typeCode": "POI_SHOP"}}"""

    @get:Rule
    val server = SdkBackendRule("""{"pois": [${poi(1, "Bean Bar")}, ${poi(2, "Tea Room")}]}""")

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun listPointsOfInterestAndOpenOne() {
        Trm.getInstance().init(app)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        Trm.getInstance().startFeatureInstance(FeatureInstance().apply { featureCode = 23; label = "Places" }, home)
        val pois = Robolectric.buildActivity(PoiActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = pois.findViewById<RecyclerView>(R.id.poi_list_rv)
        waitFor("the list of places") { list.adapter?.itemCount == 2 }
        val adapter = list.adapter!!
        val row = (0 until 2).map { adapter.createViewHolder(list, adapter.getItemViewType(it)).apply { adapter.bindViewHolder(this, it) }.itemView }
            .first { it.findViewById<TextView>(R.id.poi_name).text.toString() == "Tea Room" }
        row.findViewById<View>(R.id.poi_cl).performClick()
        val details = Robolectric.buildActivity(PoiDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("Tea Room", details.title)
    }
}
