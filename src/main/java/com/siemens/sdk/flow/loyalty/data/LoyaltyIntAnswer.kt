/*
 * Numeric answer whose value may be null; like the other answers, it serializes only idx,
 * voucherRef, value and the base parameterName.
 */
package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName

data class LoyaltyIntAnswer(
    @Transient
    private val parameter: String,
    @SerializedName("idx")
    var idx: Int,
    @SerializedName("voucherRef")
    var voucherRef: Int,
    @SerializedName("value")
    var value: Int?,
) : LoyaltyAnswer(parameter)
