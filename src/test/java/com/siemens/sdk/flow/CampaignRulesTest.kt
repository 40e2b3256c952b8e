/*
 * Checks the SDK's time filter on campaigns built from JSON. Each campaign starts out shown all
 * day, on every day, until a day from now. Each case then changes one field, so that exactly one
 * rule decides whether that campaign is kept.
 */
package com.siemens.sdk.flow

import com.siemens.sdk.flow.trm.data.json.campaign.Campaign
import com.siemens.sdk.flow.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CampaignRulesTest {

    private val utils = Utils.getInstance().init(RuntimeEnvironment.getApplication())
    private val now = System.currentTimeMillis()

    /**
     * Round-trips the map through the SDK's Gson, so the keys are the Campaign JSON names; a
     * change pair replaces a default, for example "validTill" to now - 60000.
     */
    private fun campaign(id: Int, vararg changes: Pair<String, Any>): Campaign {
        val fields = mutableMapOf<String, Any>("id" to id, "title" to "c$id", "testCampaign" to false, "validFrom" to 0,
            "validTill" to now + 86400000, "dailyTimeFrom" to "00:00", "dailyTimeTo" to "23:59", "activeDays" to "9",
            "segmentFilters" to "", "campaignContent" to emptyList<Any>())
        fields.putAll(changes)
        return utils.gson.fromJson(utils.gson.toJson(fields), Campaign::class.java)
    }

    @Test
    fun campaignsShowOnlyInsideTheirDatesHoursAndWeekdays() {
        // weekdays are 1 (Monday) to 7 (Sunday); "9" means every day
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK).let { if (it == Calendar.SUNDAY) 7 else it - 1 }
        // Worked: for Sunday, today is 7 and 7 % 7 + 1 = 1, Monday; for Wednesday, 3 gives 4. The
        // result is never today.
        val other = today % 7 + 1
        val shown = utils.getTimeFilteredCampaignList(listOf(
            campaign(1),
            campaign(2, "validTill" to now - 60000),
            campaign(3, "validFrom" to now + 3600000),
            campaign(4, "activeDays" to "$other"),
            campaign(5, "activeDays" to "$other,$today"),
            campaign(6, "dailyTimeFrom" to "00:00", "dailyTimeTo" to "00:00")))
        // Campaign 2 expired a minute ago, 3 starts in an hour, 4 runs only on another weekday and
        // 6 has a 00:00 to 00:00 window. Campaign 5 includes today.
        assertEquals(listOf(1, 5), shown.map { it.id })
    }
}
