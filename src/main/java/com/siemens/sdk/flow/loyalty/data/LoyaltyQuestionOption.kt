package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

/**
 * A selectable choice whose value, not its label, is what an Int answer records.
 */
data class LoyaltyQuestionOption(
    @JsonName("label")
    val label: String,
    @JsonName("value")
    val value: Int
) : Serializable
