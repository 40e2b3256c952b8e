package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/**
 * One identity card or driver's license check of the customer: its token for the check's
 * provider, its status and when it was made (ISO 8601).
 */
@Serializable
data class IdentityCardCheckResultDto(
    val token: String? = null,
    val status: String? = null,
    val timestamp: String? = null,
    val driversLicense: Boolean? = null,
    val identityCard: Boolean? = null,
)
