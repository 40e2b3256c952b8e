package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName

/**
 * Describes an answer to a free text question.
 *
 * @property idx Index of the question.
 * @property voucherRef Reference of the free text question.
 * @property value Answer value as string.
 */
data class LoyaltyStringAnswer(
    @Transient private val parameter: String,
    @field:SerializedName("idx") var idx: Int,
    @field:SerializedName("voucherRef") var voucherRef: Int,
    @field:SerializedName("value") var value: String?
) : LoyaltyAnswer(parameter)
