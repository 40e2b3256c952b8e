package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** One entry of the payment overview (InvoiceGroupPaymentOverviewResponse); the app reads none of its fields. */
@Serializable
class InvoiceGroupPaymentOverviewDto
