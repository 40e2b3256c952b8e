/*
 * A selectable choice that pairs a display label with an integer value.
 */
package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoyaltyQuestionOption(
    @SerializedName("label")
    val label: String,
    @SerializedName("value")
    val value: Int
) : Serializable
