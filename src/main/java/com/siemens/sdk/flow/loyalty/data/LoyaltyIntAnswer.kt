package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Numeric answer, such as a chosen option value; null means no answer given.
 */
data class LoyaltyIntAnswer(
    @Transient
    private val parameter: String,
    @JsonName("idx")
    var idx: Int,
    @JsonName("voucherRef")
    var voucherRef: Int,
    @JsonName("value")
    var value: Int?,
) : LoyaltyAnswer(parameter)
