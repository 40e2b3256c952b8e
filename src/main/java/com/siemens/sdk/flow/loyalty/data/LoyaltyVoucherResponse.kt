/*
 * Pairs a voucher with the response code and redeem response.
 */
package com.siemens.sdk.flow.loyalty.data

data class LoyaltyVoucherResponse(
    val lv: LoyaltyVoucher,
    val responseCode: Int,
    val responseMessage: RedeemResponse
)
