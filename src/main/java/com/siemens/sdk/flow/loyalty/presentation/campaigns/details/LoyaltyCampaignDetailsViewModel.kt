/*
 * Backs the loyalty campaign details screen. init must run first, since it sets the lateinit Utils
 * helper and the TrmApi client built for the loyalty base URL, and every other method reads one of
 * them. getCurrentCampaign takes the campaign from intent extras and records it in Utils.
 * subscribeCampaign sends the subscription request and reports the outcome through
 * subscribeResult.
 */
package com.siemens.sdk.flow.loyalty.presentation.campaigns.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.repository.TrmApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.LibConst
import com.siemens.sdk.flow.utils.Utils
import com.google.gson.Gson
import retrofit2.Response
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import androidx.lifecycle.viewModelScope
import retrofit2.Callback
import androidx.lifecycle.ViewModel
import org.json.JSONObject

class LoyaltyCampaignDetailsViewModel : ViewModel() {
    private lateinit var utils: Utils
    private lateinit var api: TrmApi

    private val _subscribeResult: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val subscribeResult: LiveData<Boolean>
        get() = _subscribeResult

    fun init(context: Context, activity: Activity) {
        utils = Utils.getInstance().init(activity)
        api = RetrofitClient.getInstance(context, LibConst.getInstance().BASE_URL_LOY).trmApi
    }

    /**
     * The "campaign" extra is checked before "loyaltyData". Either campaign found is stored with
     * setLoyalty, so a later intent with neither extra falls back to that stored value.
     */
    fun getCurrentCampaign(intent: Intent): LoyaltyCampaignInfo {
        return if (intent.hasExtra("campaign")) {
            (intent.getSerializableExtra("campaign") as LoyaltyCampaignInfo).let {
                utils.setLoyalty(it)
                it
            }
        } else if (intent.hasExtra("loyaltyData")) {
            // The extra holds the campaign as JSON text
            Gson().fromJson(
                intent.getSerializableExtra("loyaltyData").toString(),
                LoyaltyCampaignInfo::class.java
            ).let {
                utils.setLoyalty(it)
                it
            }
        } else utils.loyalty
    }

    /**
     * True only when status is 2 and subscriptionType is 1; status 2 with subscriptionType 0, for
     * instance, gives false.
     */
    fun isCampaignUnsubscribed(campaign: LoyaltyCampaignInfo): Boolean {
        if (campaign.status == 2 && campaign.loyaltyCampaignRef.subscriptionType == 1)
            return true
        return false
    }

    fun getDetailLabel(data: String): String = utils.getLabel(data)

    fun subscribeCampaign(id:Int) {
        viewModelScope.launch {
            // enqueue runs the request asynchronously and the result arrives through one of the
            // two callbacks below; a failure with no response posts false.
            api.subscribeLoyaltyCampaign(id).enqueue(object : Callback<JSONObject> {
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    _subscribeResult.value = false
                }
                // A body with no "result" key counts as success, since optString falls back to
                // "OK"; a body of {"result":"ERROR"} posts false.
                override fun onResponse(
                    call: Call<JSONObject>,
                    response: Response<JSONObject>
                ) {
                    // A null body or a result other than "OK" posts false, so observers see the
                    // outcome of that attempt.
                    _subscribeResult.value = response.body()?.optString("result", "OK")=="OK"
                }
            })
        }
    }
}
