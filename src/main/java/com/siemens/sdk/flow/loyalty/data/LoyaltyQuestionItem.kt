package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

/**
 * One question; parameterName links it to the answer carrying the same name, and missing tooltip,
 * required or subElements fall back to defaults.
 */
data class LoyaltyQuestionItem(
    @JsonName("idx")
    val index: Int,
    @JsonName("type")
    val type: QuestionParamType,
    @JsonName("tooltip")
    val tooltip: String? = null,
    @JsonName("parameterName")
    val parameterName: String,
    @JsonName("label")
    val label: String,
    @JsonName("required")
    val required: Boolean = false,
    @JsonName("subElements")
    val subElements: List<LoyaltyQuestionOption>? = null
) : Serializable
