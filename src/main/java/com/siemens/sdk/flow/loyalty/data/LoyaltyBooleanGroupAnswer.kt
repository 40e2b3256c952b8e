package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Answer for a group of checkboxes; value holds one Boolean per option, null when unanswered.
 */
data class LoyaltyBooleanGroupAnswer(
    @Transient
    private val parameter: String,
    @JsonName("idx")
    var idx: Int,
    @JsonName("voucherRef")
    var voucherRef: Int,
    @JsonName("value")
    var value: List<Boolean>?,
) : LoyaltyAnswer(parameter)
