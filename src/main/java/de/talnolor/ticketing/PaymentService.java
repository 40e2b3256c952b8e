package de.talnolor.ticketing;

import android.app.Activity;
import android.content.Context;

import ellazo.Continuation;
import ellazo.Result;

/**
 * A payment service which can be called to pay tickets. Payment services can
 * be initialized, so the initialization code and a unique
 * key to refer to the service should be provided.
 */
public interface PaymentService {

    /**
     * This is the unique key for the given service.
     *
     * @return this service's unique key
     */
    String getPaymentServiceKey();

    /**
     * Called for initializing the payment service.
     *
     * @param context a {@code Context} object
     */
    void onCreate(Context context);

    /**
     * Initiates the payment process to pay the ticket with the given reference.
     * If a ticket is actually bought, this method returns a reference to the
     * purchased ticket.
     *
     * @param activity a {@code Activity} object, usually the current activity.
     *                 This can be used to show an payment screen or to
     *                 launch some intents.
     * @param ticket_reference The reference to the ticket which is to be bought.
     * @param price The price of the ticket.
     * @param continuation A {@code Continuation}, which receives the result of this
     *                     operation.
     * @return {@code COROUTINE_SUSPENDED} or the ticket reference.
     */
    Object pay_BWLJW6A(Activity activity, String ticket_reference, String price, Continuation<? super Result<String>> continuation);

    /**
     * Check if payment at a certain EC location is possible with this payment service.
     *
     * @param ecNumber the number of the EC
     * @param continuation a continuation
     * @return a Boolean indicating whether payment is possible or not.
     */
    Object testPaymentAvailable(String ecNumber, Continuation<? super Boolean> continuation);

}
