package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.loyalty.data.LoyaltyAnswer;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherResponse;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;
import com.siemens.sdk.flow.poi.data.TrmPoi;

import ellazo.Call;
import ellazo.GetRequest;
import ellazo.PostRequest;
import ellazo.QueryParam;
import okhttp3.RequestBody;

import java.util.List;

import org.json.JSONObject;

public interface TrmApi {

    @GetRequest("getMyCampaignInfos")
    Call<List<LoyaltyCampaignInfo>> getLoyaltyCampaigns();

    @GetRequest("getMyLoyaltyVoucherTypes")
    Call<List<LoyaltyVoucherType>> getLoyaltyVoucherTypes();

    @GetRequest("getMyVouchers")
    Call<List<LoyaltyVoucher>> getMyVouchers();

    @PostRequest("setLoyaltyEvents")
    Call<List<LoyaltyEvent>> setLoyaltyEvents(@RequestBody List<LoyaltyEvent> loyaltyEvents);

    /**
     * Returns a dedicated response type, not the voucher itself.
     */
    @PostRequest("loyalty/redeemMyVoucher")
    Call<LoyaltyVoucherResponse> redeemMyVoucher(@RequestBody LoyaltyVoucher loyaltyVoucher);

    @PostRequest("loyalty/setMyVoucherFeedback")
    Call<LoyaltyVoucher> setMyVoucherFeedback(@RequestBody List<LoyaltyAnswer> loyaltyAnswers);

    @GetRequest("getTrmPois")
    Call<List<TrmPoi>> getTrmPois();

    /**
     * Subscribes to a loyalty campaign by id, sent as the "cid" query parameter on a GET.
     */
    @GetRequest("subscribeToLoyaltyCampaign")
    Call<JSONObject> subscribeLoyaltyCampaign(@QueryParam("cid") Integer cid);
}
