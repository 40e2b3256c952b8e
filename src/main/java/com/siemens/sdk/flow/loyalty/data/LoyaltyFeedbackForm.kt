/*
 * Feedback form with an integer id and its ordered list of LoyaltyQuestionItem, read through Gson.
 */
package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoyaltyFeedbackForm(
    @SerializedName("id")
    val id: Int,
    @SerializedName("questions")
    val questions: List<LoyaltyQuestionItem>
) : Serializable
