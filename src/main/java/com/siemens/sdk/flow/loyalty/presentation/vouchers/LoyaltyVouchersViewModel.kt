/*
 * Loads loyalty vouchers through two chained network calls and publishes them as a one-shot event.
 * init must run first, because it sets the lateinit utils and api. Voucher types are fetched and
 * cached in utils, then passed on so that each fetched voucher gets its type before the list is
 * posted and cached. A failure or missing body at either step posts null.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.repository.TrmApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.LibConst
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.Utils
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoyaltyVouchersViewModel : ViewModel() {

    /**
     * Created lazily. Observers receive null whenever either request fails or returns no body.
     */
    private val _vouchersResult: SingleLiveEvent<List<LoyaltyVoucher>?> by lazy { SingleLiveEvent<List<LoyaltyVoucher>?>() }
    private lateinit var api: TrmApi
    internal lateinit var utils: Utils
    val vouchersResult: SingleLiveEvent<List<LoyaltyVoucher>?> get() = _vouchersResult

    fun getLabel(data: String): String {
        return utils.getLabel(data)
    }

    fun init(context: Context, activity: Activity) {
        utils = Utils.getInstance().init(activity)
        api = RetrofitClient.getInstance(context, LibConst.getInstance().BASE_URL_LOY).trmApi
    }

    /**
     * The coroutine only enqueues the call and returns at once. The callback runs later, on the
     * main thread by Retrofit's Android default, which assigning value requires.
     */
    fun loadVoucherTypesAndMyVouchers() = viewModelScope.launch {
        api.getLoyaltyVoucherTypes().enqueue(object : Callback<List<LoyaltyVoucherType>> {
            override fun onResponse(
                call: Call<List<LoyaltyVoucherType>>,
                response: Response<List<LoyaltyVoucherType>>
            ) {
                // A response without a body, such as an error status, stops the chain: no voucher
                // request, and a null result event is posted.
                response.body()?.let { types ->
                    utils.setLoyaltyVoucherType(types)
                    // Types are cached before the second request starts, so they stay cached even
                    // if that request fails.
                    loadMyVouchers(types)
                } ?: run { _vouchersResult.value = null }
            }

            // A network or parsing failure is logged and ends the chain with a null result.
            override fun onFailure(call: Call<List<LoyaltyVoucherType>>, t: Throwable) {
                Log.e("LoyaltyVouchersViewModel", t.message.toString())
                _vouchersResult.value = null
            }
        })
    }

    /**
     * types may be null, in which case the vouchers are posted with their type left unset.
     */
    internal fun loadMyVouchers(types: List<LoyaltyVoucherType>?) = viewModelScope.launch {
        api.getMyVouchers().enqueue(object : Callback<List<LoyaltyVoucher>> {
            override fun onResponse(
                call: Call<List<LoyaltyVoucher>>,
                response: Response<List<LoyaltyVoucher>>
            ) {
                response.body()?.let { vouchers ->
                    // Attach the matching voucher type to each voucher
                    if (types != null) {
                        // find takes the first type whose id equals voucherTypeRef, or null. For
                        // example, a voucher with ref 3 keeps a null type when no type has id 3.
                        vouchers.forEach { voucher ->
                            voucher.type = types.find { it.id == voucher.voucherTypeRef }
                        }
                    }
                    _vouchersResult.value = vouchers
                    utils.setLoyaltyVouchers(vouchers)
                } ?: run { _vouchersResult.value = null }
            }

            // Unlike the types request, this failure is not logged.
            override fun onFailure(call: Call<List<LoyaltyVoucher>>, t: Throwable) {
                _vouchersResult.value = null
            }
        })
    }
}
