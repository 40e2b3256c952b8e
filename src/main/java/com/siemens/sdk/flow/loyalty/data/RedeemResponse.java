/*
 * Enumerates the results of a voucher redeem attempt, each paired with an Android string resource
 * id that getResource() returns for display.
 */
package com.siemens.sdk.flow.loyalty.data;

import com.siemens.sdk.flow.R;

/**
 * VR_CODE_REDEEM_OK maps to the success text; every error code maps to the text saying the voucher
 * could not be redeemed.
 */
public enum RedeemResponse {

    /**
     * This is the only constant with its own message, so a caller can tell success from failure by
     * comparing against it instead of comparing resource ids.
     */
    VR_CODE_REDEEM_OK(R.string.trans_loy_voucher_reedemed),
    VR_CODE_TECHNICAL_ERROR(R.string.trm_loy_redeem_error),
    VR_CODE_VOUCHER_NOT_FOUND(R.string.trm_loy_redeem_error),
    VR_CODE_WRONG_CODE(R.string.trm_loy_redeem_error),
    VR_CODE_WRONG_USER(R.string.trm_loy_redeem_error),
    VR_CODE_VOUCHER_TYPE_NOT_FOUND(R.string.trm_loy_redeem_error),
    VR_CODE_VOUCHER_CAMPAIGN_TOO_EARLY(R.string.trm_loy_redeem_error),
    VR_CODE_VOUCHER_CAMPAIGN_TOO_LATE(R.string.trm_loy_redeem_error),
    VR_CODE_VOUCHER_EXPIRED(R.string.trm_loy_redeem_error),
    VR_CODE_VOUCHER_USED_UP(R.string.trm_loy_redeem_error),
    VR_CODE_VOUCHER_INACTIVE(R.string.trm_loy_redeem_error),
    VR_CODE_VOUCHER_NOT_REDEEMABLE(R.string.trm_loy_redeem_error),
    VR_CODE_VOUCHER_REDEEMABLE_THRESHOLD_REACHED(R.string.trm_loy_redeem_error);


    /**
     * Set once per constant in its declaration; it is the resource id to show and is unrelated to
     * the ordinal.
     */
    private final int resource;

    RedeemResponse(int resource) {
        this.resource = resource;
    }

    public final int getResource() {
        return resource;
    }
}
