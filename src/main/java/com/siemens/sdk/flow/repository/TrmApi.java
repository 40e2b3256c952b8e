/*
 * Declares the Retrofit endpoints for loyalty campaigns, vouchers, loyalty events, voucher
 * redemption and feedback, and points of interest, each relative to the base URL of the Retrofit
 * instance that creates it. Each method returns a Call, which the caller must execute or enqueue
 * before any request is sent.
 */
package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.loyalty.data.LoyaltyAnswer;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherResponse;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;
import com.siemens.sdk.flow.poi.data.TrmPoi;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Body;

import java.util.List;

import org.json.JSONObject;

public interface TrmApi {

    @GET("getMyCampaignInfos")
    Call<List<LoyaltyCampaignInfo>> getLoyaltyCampaigns();

    @GET("getMyLoyaltyVoucherTypes")
    Call<List<LoyaltyVoucherType>> getLoyaltyVoucherTypes();

    @GET("getMyVouchers")
    Call<List<LoyaltyVoucher>> getMyVouchers();

    /**
     * The list of events is sent as the request body, and the reply is parsed as a list of events.
     */
    @POST("setLoyaltyEvents")
    Call<List<LoyaltyEvent>> setLoyaltyEvents(@Body List<LoyaltyEvent> loyaltyEvents);

    @POST("loyalty/redeemMyVoucher")
    Call<LoyaltyVoucherResponse> redeemMyVoucher(@Body LoyaltyVoucher loyaltyVoucher);

    @POST("loyalty/setMyVoucherFeedback")
    Call<LoyaltyVoucher> setMyVoucherFeedback(@Body List<LoyaltyAnswer> loyaltyAnswers);

    @GET("getTrmPois")
    Call<List<TrmPoi>> getTrmPois();

    /**
     * The campaign id is sent as the query parameter cid, for example ?cid=7.
     */
    @GET("subscribeToLoyaltyCampaign")
    Call<JSONObject> subscribeLoyaltyCampaign(@Query("cid") Integer cid);
}
