/*
 * Checks loyalty rules without a backend. Vouchers built in memory are run through getStatus and
 * isAvailable, and campaign infos parsed from JSON with Gson are passed through the campaigns view
 * model's filter. Every date is set relative to the current clock, so each case keeps its meaning
 * whenever the test runs.
 */
package com.siemens.sdk.flow

import android.content.Context
import com.google.gson.Gson
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.VoucherStatus
import com.siemens.sdk.flow.loyalty.presentation.campaigns.LoyaltyCampaignsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LoyaltyRulesTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Milliseconds in a day, 86,400,000. Because it is a Long, days * day is computed as a Long,
     * so daysFromNow(-10) goes ten days back without Int overflow.
     */
    private val day = 24 * 3600 * 1000L
    private fun daysFromNow(days: Int) = Date(System.currentTimeMillis() + days * day)

    /**
     * Each voucher is redeemable, was made ten days ago and has one use left unless counter says
     * otherwise. Only the arguments change between cases.
     */
    private fun voucher(counter: Int? = 1, validTill: Date? = null, lastRedeemAt: Date? = null, type: LoyaltyVoucherType? = null) =
        LoyaltyVoucher(redeemable = true, createdAt = daysFromNow(-10), status = 1, voucherTypeRef = 3,
            redeemCounter = counter, validTill = validTill, lastRedeemAt = lastRedeemAt, type = type)

    private fun type(from: Date?, till: Date?) = LoyaltyVoucherType().apply { validFrom = from; validTill = till }

    @Test
    fun voucherStatusAndAvailability() {
        assertEquals(VoucherStatus.READY, voucher().getStatus(context))
        assertEquals(VoucherStatus.REDEEMED, voucher(counter = 0).getStatus(context))
        assertEquals(VoucherStatus.EXPIRED, voucher(validTill = daysFromNow(-1)).getStatus(context))
        // the voucher's own end wins over its type's, either way
        assertEquals(VoucherStatus.READY, voucher(validTill = daysFromNow(1), type = type(null, daysFromNow(-1))).getStatus(context))
        assertEquals(VoucherStatus.EXPIRED, voucher(type = type(null, daysFromNow(-1))).getStatus(context))
        assertEquals(VoucherStatus.SOON, voucher(type = type(daysFromNow(2), null)).getStatus(context))
        // redeemed 5 minutes ago: shown active (with its code) for the threshold, even when used up
        val justRedeemed = voucher(counter = 0, lastRedeemAt = Date(System.currentTimeMillis() - 5 * 60000))
        // Together with the next line, this brackets the threshold. A used-up voucher redeemed 5
        // minutes ago is expected to be ACTIVE, and one redeemed 20 minutes ago is expected to be
        // REDEEMED.
        assertEquals(VoucherStatus.ACTIVE, justRedeemed.getStatus(context))
        assertEquals(VoucherStatus.REDEEMED, voucher(counter = 0, lastRedeemAt = Date(System.currentTimeMillis() - 20 * 60000)).getStatus(context))
        assertEquals(false, voucher(validTill = daysFromNow(-1)).isAvailable)
    }

    @Test
    fun onlyActiveCampaignsAndTierCampaignsOfTheUsersTierAreListed() {
        // The JSON is built with string templates, so a null rewardTier is written into it as a
        // literal null.
        fun info(id: Int, status: Int, refStatus: Int, type: Int = 1, tier: Int = 0, rewardTier: Int? = null) =
            Gson().fromJson("""{"id": $id, "status": $status, "loyaltyTierId": $tier, "loyaltyCampaignRef": {"id": $id,
                "status": $refStatus, "campaignType": $type, "loyaltyRewardType": {"rewardCurrentTierType": $rewardTier}}}""",
                LoyaltyCampaignInfo::class.java)
        val listed = LoyaltyCampaignsViewModel().filterActiveCampaigns(listOf(
            info(1, 1, 1), info(2, 0, 1), info(3, 1, 0),
            info(4, 1, 1, type = 3, tier = 2, rewardTier = 2), info(5, 1, 1, type = 3, tier = 2, rewardTier = 1),
            info(6, 1, 1, type = 3, tier = 2)))
        // Campaigns 1 (both statuses 1) and 4 (type 3, tier 2, reward tier 2) are kept. Campaigns
        // 2 and 3 are dropped for a status of 0, 5 for a reward tier of 1 against tier 2, and 6
        // for having no reward tier.
        assertEquals(listOf(1, 4), listed.map { it.id })
    }
}
