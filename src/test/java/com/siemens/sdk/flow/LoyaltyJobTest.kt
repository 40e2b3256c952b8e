/*
 * Robolectric tests of the SDK's loyalty screens, reached from the app's grid and from a
 * connection's voucher banner. They run against SdkBackendRule's data: one banner in
 * "connectiondetails:bottom" pointing at voucher 11, one loyalty campaign, one voucher type and
 * two vouchers. server.data is the backend's JSON during the run, so editing it changes what later
 * requests receive. server.backend.received lists the requests made under a given name. Each
 * screen is built from the intent the previous click recorded, taken with next().
 */
package com.siemens.sdk.flow

import android.app.AlarmManager
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.siemens.sdk.flow.SdkBackendRule.Companion.waitFor
import com.siemens.sdk.flow.loyalty.domain.LoyaltyCampaignsAdapter
import com.siemens.sdk.flow.loyalty.presentation.campaigns.LoyaltyCampaignsActivity
import com.siemens.sdk.flow.loyalty.presentation.campaigns.details.LoyaltyCampaignDetailsActivity
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersActivity
import com.siemens.sdk.flow.loyalty.presentation.vouchers.details.LoyaltyVoucherDetailsActivity
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsor
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.VoucherStatus
import java.util.Date
import de.talnolor.main.AppLaunch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class LoyaltyJobTest {

    /**
     * Voucher 11 is redeemable with a redeemCounter of 1. Voucher 12 is no longer redeemable and
     * has a last redemption time. Both are of voucher type 3, "Free coffee".
     */
    @get:Rule
    val server = SdkBackendRule("""{
        "packages": {"en": {
            "banner": [{"id": 3, "name": "Coffee voucher", "screen": "connectiondetails:bottom", "referenceType": 0, "infotainmentRef": 201,
                "bannerType": 2, "presentationType": 0, "formatType": 3, "clickType": 0, "directVoucherRef": 11,
                "bannerParams": "title==A free coffee|text==For your ride"}],
            "campaign": [{"id": 2, "title": "Rides", "testCampaign": false, "validFrom": 0, "validTill": 4102444800000,
                "dailyTimeFrom": "00:00", "dailyTimeTo": "23:59", "activeDays": "9", "segmentFilters": "", "filterCategory": "",
                "campaignContent": [{"id": 201, "groupRef": 201, "elementType": 1, "infotainmentType": 0, "showInList": true,
                    "feedbackElements": [], "title": "Ride more", "text": "Collect points"}]}]}},
        "campaignInfos": [{"id": 1, "status": 1, "loyaltyTierId": 0, "loyaltyVouchers": [],
            "loyaltyCampaignRef": {"id": 7, "name": "Ride more", "campaignLabel": "en==Ride more",
                "description": "en==Collect points", "preconditionsLabel": "en==None", "status": 1,
                "campaignType": 1, "loyaltyRewardType": {"id": 2, "status": 1, "rewardType": 1},
                "loyaltyCounterType": {"visibility": 0}, "loyaltyAccountType": {"visibility": 0},
                "campaignStart": "2024-01-01T00:00:00+0000", "campaignEnd": "2099-01-01T00:00:00+0000"}}],
        "voucherTypes": [{"id": 3, "name": "en==Free coffee", "description": "en==A coffee",
            "redeemConditions": "en==Show it at the counter", "status": 1, "voucherType": "{\"useCase\": 1}", "voucherValue": 1,
            "validFrom": "2024-01-01T00:00:00+0000", "validTill": "2099-01-01T00:00:00+0000",
            "sponsorRef": {"id": 5, "name": "Cafe"}}],
        "vouchers": [{"id": 11, "redeemable": true, "createdAt": "2024-01-02T00:00:00+0000", "status": 1,
            "voucherTypeRef": 3, "voucherCode": "C-11", "redeemCounter": 1},
            {"id": 12, "redeemable": false, "createdAt": "2024-01-02T00:00:00+0000", "status": 1, "voucherTypeRef": 3,
            "voucherCode": "C-12", "redeemCounter": 0, "lastRedeemAt": "2024-01-03T00:00:00+0000"}]
    }""")

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Fails with a message when the last click started no activity.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity ?: error("no activity was started")

    /**
     * From the app's start: the grid (its campaigns entry) has a loyalty button that opens the overview;
     * it lists the campaigns, one opens its details. Back on the overview once the campaign is gone from the
     * server, it says there are none.
     */
    @Test
    fun fromTheGridOpenTheOverviewAndACampaign() {
        val loyaltyButton = SdkGrid.open().findViewById<android.view.View>(R.id.con_main_loyalty_button_loy_campaigns_bottom)
        AppLaunch.assertOnScreen(loyaltyButton)
        loyaltyButton.performClick()
        // The controller is kept so that the overview can be paused and resumed after the data
        // changes.
        val controller = Robolectric.buildActivity(LoyaltyCampaignsActivity::class.java, next()).setup()
        val overview = controller.get()
        val campaigns = overview.findViewById<RecyclerView>(R.id.loy_campaign_rv)
        // campaignInfos holds a single campaign.
        waitFor("the campaign list") { campaigns.adapter?.itemCount == 1 }
        val campaign = campaigns.findViewHolderForAdapterPosition(0)!!.itemView
        AppLaunch.assertOnScreen(campaign, campaign.findViewById(R.id.loyalty_campaign_title_tv))
        campaign.performClick()
        val details = Robolectric.buildActivity(LoyaltyCampaignDetailsActivity::class.java, next()).setup().get()
        assertEquals("Ride more", details.title)
        AppLaunch.assertOnScreen(details.findViewById(R.id.loyalty_campaign_title_tv))

        // The only campaign is removed from the backend's data.
        server.data.getAsJsonArray("campaignInfos").remove(0)
        // Pausing and then resuming makes the overview ask the backend again.
        controller.pause().resume()
        val empty = overview.findViewById<TextView>(R.id.loyalty_empty)
        waitFor("the empty overview") { empty.visibility == android.view.View.VISIBLE }
        assertEquals("No campaigns", empty.text.toString())
        AppLaunch.assertOnScreen(empty)
    }

    /**
     * From the app's start: a connection's details show the voucher banner, whose tap offers the
     * vouchers (the banner helper's dialog); one voucher opens and is redeemed on the server. The list's
     * second tab lists the used voucher.
     */
    @Test
    fun fromAConnectionsBannerOpenTheVouchersAVoucherAndRedeemIt() {
        // The bottom slot holds banner 3 (clickType 0, directVoucherRef 11). Its tap opens a
        // dialog whose positive button leads to the vouchers.
        DetailsBanners.open(de.talnolor.common.R.id.trm_main_banner_placeholder_bottom).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Running the main looper's queue lets the dialog's action start the vouchers screen.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val vouchersActivity = Robolectric.buildActivity(LoyaltyVouchersActivity::class.java, next()).setup().get()
        val vouchers = vouchersActivity.findViewById<RecyclerView>(R.id.trm_loy_voucher_list_rv)
        // The first tab lists only voucher 11; voucher 12, which is no longer redeemable, belongs
        // under "Used".
        waitFor("the voucher list") { vouchers.adapter?.itemCount == 1 }
        val row = vouchers.findViewHolderForAdapterPosition(0)!!.itemView
        AppLaunch.assertOnScreen(row, row.findViewById(R.id.loy_voucher_campaign_name))
        row.performClick()
        val voucher = Robolectric.buildActivity(LoyaltyVoucherDetailsActivity::class.java, next()).setup().get()
        // The type's name "en==Free coffee" is shown without its "en==" prefix.
        assertEquals("Free coffee", voucher.findViewById<TextView>(R.id.loyalty_voucher_title_tv).text.toString())
        AppLaunch.assertOnScreen(voucher.findViewById(R.id.loyalty_voucher_title_tv), voucher.findViewById(R.id.loyalty_redeem_button))

        voucher.findViewById<android.view.View>(R.id.loyalty_redeem_button).performClick()
        val code = voucher.findViewById<TextView>(R.id.loy_voucher_status2)
        // The code "C-11" appears only after the backend has answered the redemption.
        waitFor("the voucher code") { code.text?.toString() == "C-11" }
        AppLaunch.assertOnScreen(code)
        // Exactly one redeem request reached the backend.
        assertEquals(1, server.backend.received("redeemMyVoucher").size)
        // the server keeps the redemption: the voucher's one use is gone
        assertEquals(0, server.data.getAsJsonArray("vouchers")[0].asJsonObject.get("redeemCounter").asInt)

        val tabs = vouchersActivity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.vouchers_filter_tl)
        // Tab index 1 is the second tab.
        assertEquals("Used", tabs.getTabAt(1)!!.text)
        AppLaunch.assertOnScreen(tabs.getTabAt(1)!!.view)
        tabs.getTabAt(1)!!.view.performClick()
        // The used tab shows voucher 12 by its code "C-12".
        waitFor("the used vouchers") {
            vouchers.adapter?.itemCount == 1 &&
                vouchers.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.loy_voucher_code)?.text?.toString() == "C-12"
        }
    }

    /**
     * A redemption that the backend refuses leaves the screen showing the backend's copy of the
     * voucher: status expired, no redeem button and no code.
     */
    @Test
    fun aRedemptionTheServerRefusesShowsTheVoucherAsTheServerHasIt() {
        // the voucher ran out on the server after the list was loaded
        server.data.getAsJsonArray("vouchers")[0].asJsonObject.addProperty("validTill", "2020-01-01T00:00:00+0000")
        Trm.getInstance().init(app)
        // The voucher handed to the screen is still redeemable with one use left, unlike the
        // backend's expired copy.
        val shown = LoyaltyVoucher(id = 11, redeemable = true, createdAt = Date(), status = 1, voucherTypeRef = 3, voucherCode = "C-11", redeemCounter = 1)
        val type = LoyaltyVoucherType().apply { name = "en==Free coffee"; description = "en==A coffee" }
        // Both objects go in as intent extras, under "voucher" and "voucherType".
        val intent = Intent(app, LoyaltyVoucherDetailsActivity::class.java).putExtra("voucher", shown).putExtra("voucherType", type)
        val voucher = Robolectric.buildActivity(LoyaltyVoucherDetailsActivity::class.java, intent).setup().get()
        val button = voucher.findViewById<android.view.View>(R.id.loyalty_redeem_button)
        button.performClick()
        val status = voucher.findViewById<TextView>(R.id.loy_voucher_status)
        // The status text switches to the expired status string once the backend's answer arrives.
        waitFor("the server's answer") { status.text.toString() == app.getString(VoucherStatus.EXPIRED.resource) }
        assertEquals(android.view.View.GONE, button.visibility)
        // The code field stays empty, so no code is shown for the refused redemption.
        assertEquals("", voucher.findViewById<TextView>(R.id.loy_voucher_status2).text.toString())
    }

    /** A row that showed the join button of a campaign to join, recycled for a tier campaign the user is in, shows no join button. */
    @Test
    fun aTierCampaignOnTheRecycledRowOfACampaignToJoinShowsNoJoinButton() {
        val infos = server.data.getAsJsonArray("campaignInfos")
        // A deep copy, so that editing the tier campaign leaves campaign 1 unchanged.
        val tier = infos[0].deepCopy().asJsonObject
        tier.addProperty("id", 2)
        tier.getAsJsonObject("loyaltyCampaignRef").apply {
            // Campaign type 3 with rewardCurrentTierType 0 is what this test uses as the tier
            // campaign.
            addProperty("campaignType", 3)
            getAsJsonObject("loyaltyRewardType").addProperty("rewardCurrentTierType", 0)
        }
        infos.add(tier)
        // Campaign 1 gets status 2, the state in which the test expects its row to show the join
        // button.
        infos[0].asJsonObject.addProperty("status", 2)
        // Both campaigns get subscriptionType 1, so only their type and status set them apart.
        infos.forEach { it.asJsonObject.getAsJsonObject("loyaltyCampaignRef").addProperty("subscriptionType", 1) }
        SdkGrid.open().findViewById<android.view.View>(R.id.con_main_loyalty_button_loy_campaigns_bottom).performClick()
        val overview = Robolectric.buildActivity(LoyaltyCampaignsActivity::class.java, next()).setup().get()
        val campaigns = overview.findViewById<RecyclerView>(R.id.loy_campaign_rv)
        waitFor("the campaign list") { campaigns.adapter?.itemCount == 2 }
        val adapter = campaigns.adapter as LoyaltyCampaignsAdapter
        // Positions come from the adapter's list rather than from an assumed order.
        val toJoin = adapter.currentList.indexOfFirst { it.id == 1 }
        // Cast to the adapter's holder type so that the same holder can be bound again.
        val row = campaigns.findViewHolderForAdapterPosition(toJoin) as LoyaltyCampaignsAdapter.CampaignsViewHolder
        val join = row.itemView.findViewById<android.view.View>(R.id.loyalty_subscribe_ll)
        assertEquals(android.view.View.VISIBLE, join.visibility)

        // Binding the join row's holder to the tier campaign's position is what recycling that row
        // does.
        adapter.onBindViewHolder(row, adapter.currentList.indexOfFirst { it.id == 2 })
        // The join area has to be hidden again, not left visible from the previous binding.
        assertEquals(android.view.View.GONE, join.visibility)
    }

    /** Redeeming a voucher whose type asks for feedback but names no delay schedules the feedback reminder. */
    @Test
    fun aRedemptionAskingForFeedbackWithoutADelaySchedulesTheReminder() {
        Trm.getInstance().init(app)
        // The type asks for feedback through feedbackForm and sets no delay.
        val type = LoyaltyVoucherType().apply {
            name = "en==Free coffee"; description = "en==A coffee"; feedbackForm = "en==How was it?"
            sponsorRef = LoyaltySponsor().apply { name = "Cafe" }
        }
        // The type is given both inside the voucher and as its own extra.
        val shown = LoyaltyVoucher(id = 11, redeemable = true, createdAt = Date(), status = 1, voucherTypeRef = 3, voucherCode = "C-11", redeemCounter = 1, type = type)
        val intent = Intent(app, LoyaltyVoucherDetailsActivity::class.java).putExtra("voucher", shown).putExtra("voucherType", type)
        val voucher = Robolectric.buildActivity(LoyaltyVoucherDetailsActivity::class.java, intent).setup().get()
        voucher.findViewById<android.view.View>(R.id.loyalty_redeem_button).performClick()
        val code = voucher.findViewById<TextView>(R.id.loy_voucher_status2)
        waitFor("the voucher code") { code.text?.toString() == "C-11" }
        // An alarm pending in the AlarmManager is the reminder that the redemption scheduled.
        assertNotNull(shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm())
    }
}
