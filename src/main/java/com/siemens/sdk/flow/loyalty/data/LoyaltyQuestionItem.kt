/*
 * Describes one question: the JSON key idx maps to index, type gives its QuestionParamType, and
 * subElements holds its choice options. When the object is built in Kotlin, tooltip and
 * subElements default to null and required defaults to false.
 */
package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoyaltyQuestionItem(
    @SerializedName("idx")
    val index: Int,
    @SerializedName("type")
    val type: QuestionParamType,
    @SerializedName("tooltip")
    val tooltip: String? = null,
    @SerializedName("parameterName")
    val parameterName: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("required")
    val required: Boolean = false,
    @SerializedName("subElements")
    val subElements: List<LoyaltyQuestionOption>? = null
) : Serializable
