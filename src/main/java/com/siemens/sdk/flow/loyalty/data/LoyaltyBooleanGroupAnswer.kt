/*
 * Answer whose value is a nullable list of Booleans; it is serialized as idx, voucherRef and
 * value, plus the base class's parameterName.
 */
package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName

data class LoyaltyBooleanGroupAnswer(
    @Transient
    private val parameter: String,
    @SerializedName("idx")
    var idx: Int,
    @SerializedName("voucherRef")
    var voucherRef: Int,
    @SerializedName("value")
    var value: List<Boolean>?,
) : LoyaltyAnswer(parameter)
