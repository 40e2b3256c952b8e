package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

/**
 * A form to render, identified by id, holding its ordered questions.
 */
data class LoyaltyFeedbackForm(
    @JsonName("id")
    val id: Int,
    @JsonName("questions")
    val questions: List<LoyaltyQuestionItem>
) : Serializable
