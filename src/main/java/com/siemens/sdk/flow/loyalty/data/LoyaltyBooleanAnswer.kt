/*
 * Single yes/no answer; its transient parameter copy is skipped, so the JSON holds parameterName
 * only once, from the base class.
 */
package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName

data class LoyaltyBooleanAnswer(
    @Transient
    private val parameter: String,
    @SerializedName("idx")
    var idx: Int,
    @SerializedName("voucherRef")
    var voucherRef: Int,
    @SerializedName("value")
    var value: Boolean?,
) : LoyaltyAnswer(parameter)
