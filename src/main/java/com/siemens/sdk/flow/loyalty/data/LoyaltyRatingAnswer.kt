package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName

/**
 * Describes an answer to a rating question.
 *
 * @property idx Index of the question.
 * @property voucherRef Reference of the rating.
 * @property value Map of ratings.
 */
data class LoyaltyRatingAnswer(
    @Transient private val parameter: String,
    @field:SerializedName("idx") var idx: Int,
    @field:SerializedName("voucherRef") var voucherRef: Int,
    @field:SerializedName("value") var value: MutableMap<Int, Int>?
) : LoyaltyAnswer(parameter)
