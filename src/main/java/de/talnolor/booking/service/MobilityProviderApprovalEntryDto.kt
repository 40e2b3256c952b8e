package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/**
 * One mobility provider's entry of an approval or identity card check: the provider's id
 * (BookingService.acceptTermsAndConditions, IdNowViewModel.fetchToken) and, for an approval, the
 * time it was given.
 */
@Serializable
data class MobilityProviderApprovalEntryDto(val channel: String? = null, val timestamp: String? = null)
