/*
 * Base of every feedback answer; Gson writes parameterName from this class's field.
 */
package com.siemens.sdk.flow.loyalty.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

sealed class LoyaltyAnswer(
    @SerializedName("parameterName")
    val parameterName: String
) : Serializable
