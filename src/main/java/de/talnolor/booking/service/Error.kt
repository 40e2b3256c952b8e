package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/**
 * One error of the booking server's error answer (ErrorDto): its code and sub code (e.g.
 * FAILED_TO_CALL_XBOOK with BOOKEE_NOT_AVAILABLE) and the texts that describe it.
 */
@Serializable
data class Error(
    val code: String? = null,
    val subCode: String? = null,
    val title: String? = null,
    val description: String? = null,
)
