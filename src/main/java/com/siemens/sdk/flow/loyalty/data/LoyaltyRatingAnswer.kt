package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Describes an answer to a rating question.
 *
 * @property idx Index of the question.
 * @property voucherRef Reference of the rating.
 * @property value Map of ratings.
 */
data class LoyaltyRatingAnswer(
    @Transient private val parameter: String,
    @field:JsonFieldName("idx") var idx: Int,
    @field:JsonFieldName("voucherRef") var voucherRef: Int,
    @field:JsonFieldName("value") var value: MutableMap<Int, Int>?
) : LoyaltyAnswer(parameter)
