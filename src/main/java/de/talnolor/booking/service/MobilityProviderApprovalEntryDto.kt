package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/**
 * One mobility provider's entry of an approval or identity card check; its callers hand the
 * provider's id (BookingService.acceptTermsAndConditions, IdNowViewModel.fetchToken).
 */
@Serializable
data class MobilityProviderApprovalEntryDto(val timestamp: String? = null)
