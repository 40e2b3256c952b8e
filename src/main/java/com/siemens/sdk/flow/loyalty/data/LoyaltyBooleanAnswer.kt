package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName as JsonName

data class LoyaltyBooleanAnswer(
    @Transient
    private val parameter: String,
    @JsonName("idx")
    var idx: Int,
    @JsonName("voucherRef")
    var voucherRef: Int,
    @JsonName("value")
    var value: Boolean?,
) : LoyaltyAnswer(parameter)
