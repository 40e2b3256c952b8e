/*
 * Loads loyalty campaigns and vouchers from the loyalty API, filters them, and publishes the
 * results through two single-shot events, while also storing the unfiltered lists on the shared
 * utils object. init must run first, because it assigns the lateinit api, utils and trmUtils that
 * every other method reads. sendLoyaltyEvent posts one event and, on any HTTP response, triggers
 * both loads again, so observers get fresh lists after each event.
 */
package com.siemens.sdk.flow.loyalty.presentation.campaigns

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.repository.TrmApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.LibConst
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.TrmUtils
import com.siemens.sdk.flow.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlinx.coroutines.launch
import java.text.DecimalFormat

class LoyaltyCampaignsViewModel : ViewModel() {

    private lateinit var api: TrmApi

    lateinit var utils: Utils
    private lateinit var trmUtils: TrmUtils
    /**
     * Lazily created, so each event object exists only once first read; the public getters below
     * expose the same instances.
     */
    private val _campaignsResult by lazy { SingleLiveEvent<List<LoyaltyCampaignInfo>?>() }
    private val _vouchersResult by lazy { SingleLiveEvent<List<LoyaltyVoucher>?>() }

    fun filterActiveCampaigns(campaigns: List<LoyaltyCampaignInfo>): List<LoyaltyCampaignInfo> {
        // Keeps an entry only when both its own status and its referenced campaign's status are
        // positive; for example, status 1 with ref status 0 is dropped before the tier check runs.
        return campaigns.filter { it.status > 0 && it.loyaltyCampaignRef.status > 0 }
            .filter {
                val campaignRef = it.loyaltyCampaignRef
                when {
                    // campaigns of type 3 only count when the reward tier matches the campaign's tier
                    campaignRef.campaignType == 3 ->
                        campaignRef.loyaltyRewardType.rewardCurrentTierType != null && campaignRef.loyaltyRewardType.rewardCurrentTierType == it.loyaltyTierId
                    else -> true
                }
            }
    }

    val campaignsResult: SingleLiveEvent<List<LoyaltyCampaignInfo>?> get() = _campaignsResult

    val vouchersResult: SingleLiveEvent<List<LoyaltyVoucher>?> get() = _vouchersResult

    fun filterActiveVouchers(vouchers: List<LoyaltyVoucher>): List<LoyaltyVoucher> {
        // Nothing is removed: this returns a reversed view of the same list, so [a, b, c] comes
        // out as [c, b, a].
        return vouchers.asReversed()
    }

    fun getSumCampaignCount(symbol: String): String {
        // With at most two fraction digits, 3.456 formats as 3.46 and 10.0 as 10, using the
        // default locale's decimal separator.
        val df = DecimalFormat("#.##")
        df.maximumFractionDigits = 2
        // Takes the first element of the balance list, so that list must not be empty or indexing
        // throws.
        val loyaltyKontoBalance = trmUtils.trm.loyaltyRedeemHelper.getUnitBalance("€" , true )[0].account

        return df.format(loyaltyKontoBalance) + symbol
    }
    
    /**
     * Must be called before any load or send; until then the lateinit fields throw when read.
     */
    fun init(context: Context, activity: Activity) {
        this.utils = Utils.getInstance().init(activity)
        this.trmUtils = TrmUtils.getInstance(activity)
        api = RetrofitClient.getInstance(context, LibConst.getInstance().BASE_URL_LOY).trmApi
    }

    fun loadLoyaltyCampaigns() {
        viewModelScope.launch {
            // enqueue is asynchronous, so the coroutine ends at once and the result arrives only
            // through the callback.
            api.loyaltyCampaigns
                .enqueue(object : Callback<List<LoyaltyCampaignInfo>> {
                    override fun onResponse(
                        call: Call<List<LoyaltyCampaignInfo>>,
                        response: Response<List<LoyaltyCampaignInfo>>
                    ) {
                        // A response without a body, such as an error status, publishes nothing,
                        // so observers see neither a list nor null.
                        response.body()?.let { campaigns ->
                            val activeCampaigns = filterActiveCampaigns(campaigns)
                            _campaignsResult.value = activeCampaigns

                            //set loyalty data
                            utils.loyaltyCampaignInfo = campaigns
                        }
                    }

                    override fun onFailure(call: Call<List<LoyaltyCampaignInfo>>, t: Throwable) {
                        // null tells observers that the request failed, as distinct from an empty
                        // list.
                        _campaignsResult.value = null
                    }
                })
        }
    }

    fun loadMyVouchers() = viewModelScope.launch {
        api.myVouchers
            .enqueue(object : Callback<List<LoyaltyVoucher>> {
                override fun onResponse(
                    call: Call<List<LoyaltyVoucher>>,
                    response: Response<List<LoyaltyVoucher>>
                ) {
                    response.body()?.let { vouchers ->
                        val activeVouchers = filterActiveVouchers(vouchers)
                        // Observers get the reversed view, while utils keeps the original order.
                        _vouchersResult.value = activeVouchers

                        //set vouchers data
                        utils.loyaltyVouchers = vouchers
                    }
                }

                override fun onFailure(call: Call<List<LoyaltyVoucher>>, t: Throwable) {
                    _vouchersResult.value = null
                }
            })
    }

    fun sendLoyaltyEvent(riderCheckin: Double) {
        // The event is built before the coroutine starts, so the values are read at call time.
        val le = utils.getLe("sim event", riderCheckin)

        viewModelScope.launch {
            api.setLoyaltyEvents(listOf(le))
                .enqueue(object : Callback<List<LoyaltyEvent>> {
                    override fun onResponse(
                        call: Call<List<LoyaltyEvent>>,
                        response: Response<List<LoyaltyEvent>>
                    ) {
                        // The queue is cleared only on a successful status, and then both lists
                        // are reloaded.
                        if (response.isSuccessful) utils.clearLoyaltEventQueue()
                        // This runs after every HTTP response, including error statuses, not only
                        // after a cleared queue.
                        loadLoyaltyCampaigns()
                        loadMyVouchers()
                    }

                    // On a network failure, the queue stays as it is and neither list is reloaded.
                    override fun onFailure(call: Call<List<LoyaltyEvent>>, t: Throwable) {

                    }
                })
        }
    }

}
