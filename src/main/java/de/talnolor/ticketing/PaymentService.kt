package de.talnolor.ticketing

import android.app.Activity
import android.content.Context

/**
 * A payment service which can be called to pay tickets. Payment services can
 * be initialized, so the initialization code and a unique
 * key to refer to the service should be provided.
 */
interface PaymentService {

    /**
     * This is the unique key for the given service.
     *
     * @return this service's unique key
     */
    fun getPaymentServiceKey(): String

    /**
     * Called for initializing the payment service.
     *
     * @param context a `Context` object
     */
    fun onCreate(context: Context)

    /**
     * Initiates the payment process to pay the ticket with the given reference.
     * If a ticket is actually bought, this method returns a reference to the
     * purchased ticket.
     *
     * @param activity a `Activity` object, usually the current activity.
     *                 This can be used to show an payment screen or to
     *                 launch some intents.
     * @param ticketReference The reference to the ticket which is to be bought.
     * @param price The price of the ticket.
     * @return the reference to the purchased ticket, or the failure.
     */
    suspend fun pay(activity: Activity, ticketReference: String, price: String): Result<String>

    /**
     * Check if payment at a certain EC location is possible with this payment service.
     *
     * @param ecNumber the number of the EC
     * @return a Boolean indicating whether payment is possible or not.
     */
    suspend fun testPaymentAvailable(ecNumber: String?): Boolean
}
