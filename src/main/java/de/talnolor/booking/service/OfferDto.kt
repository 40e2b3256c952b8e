package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** One offer of an offer answer (OfferResponseDto) with its service offers, the bookable ones. */
@Serializable
data class OfferDto(val serviceOffers: List<ServiceOfferDto>? = null)
