package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable
import java.util.Date

/**
 * Submitted feedback: answers may mix Boolean, group and Int subtypes.
 */
data class LoyaltyFeedbackResponse(
    @JsonName("id")
    val id: String,
    @JsonName("timestamp")
    val timestamp: Date,
    @JsonName("answers")
    val answers: List<LoyaltyAnswer>
) : Serializable
