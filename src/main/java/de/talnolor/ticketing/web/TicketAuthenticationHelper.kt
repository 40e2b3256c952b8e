/*
 * Defines the contract for asking a ticket screen's token, optionally allowing a login step, and
 * for cancelling that request.
 */
package de.talnolor.ticketing.web

import androidx.fragment.app.FragmentActivity
import ellazo.TicketWebFragment

abstract class TicketAuthenticationHelper(
    context: FragmentActivity,
    screen: TicketWebFragment
) : TicketLifecycleObserver(context, screen) {

    abstract fun requestToken(userId: String?, allowLogin: Boolean)

    abstract fun cancel()
}
