/*
 * Completed feedback holding a string id, a java.util.Date timestamp and a mixed list of answers,
 * each written with its subtype's fields.
 */
package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class LoyaltyFeedbackResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("timestamp")
    val timestamp: Date,
    @SerializedName("answers")
    val answers: List<LoyaltyAnswer>
) : Serializable
