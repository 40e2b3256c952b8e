package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/**
 * The customer's approval for a mobility provider (BookingService.acceptTermsAndConditions): an
 * accepted approval carries the time of acceptance, one not accepted is null.
 */
@Serializable
data class AddMobilityProviderApprovalRequestDto(
    val socialDataProcessing: String? = null,
    val personalizedAdvertisingDataProcessing: String? = null,
    val termsAndConditions: MobilityProviderApprovalEntryDto? = null,
)
