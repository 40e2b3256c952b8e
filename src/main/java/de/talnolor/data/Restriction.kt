/*
 * Holds a range from a first to a last stop index plus optional operation days, defaulting to -1
 * and null when absent.
 */
package de.talnolor.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys are "first", "last" and "opDays", not the property names.
 */
@Serializable
data class Restriction(
        @JvmField
        @SerialName("first")
        val firstStopIndex: Int = -1,
        @JvmField
        @SerialName("last")
        val lastStopIndex: Int = -1,
        @JvmField
        @SerialName("opDays")
        val operationDays: OperationDay? = null
)
