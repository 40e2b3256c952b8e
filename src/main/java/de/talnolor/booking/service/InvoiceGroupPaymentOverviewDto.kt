package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/**
 * One entry of the payment overview (InvoiceGroupPaymentOverviewResponse). Its reader, the payment
 * list's PaymentOverviewEntryView, stays out, so it names no field.
 */
@Serializable
class InvoiceGroupPaymentOverviewDto
