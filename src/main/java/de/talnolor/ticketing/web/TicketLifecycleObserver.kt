/*
 * Keeps the activity and ticket screen for subclasses and ties the observer to the screen's
 * lifecycle rather than the activity's.
 */
package de.talnolor.ticketing.web

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import ellazo.TicketWebFragment

abstract class TicketLifecycleObserver(
    context: FragmentActivity,
    screen: TicketWebFragment
) : LifecycleObserver {

    protected val activity: Activity = context
    protected val screen: TicketWebFragment = screen

    /**
     * Pair each register with unregister on the same instance to detach it from the screen's
     * lifecycle.
     */
    open fun register() {
        screen.lifecycle.addObserver(this)
    }

    open fun unregister() {
        screen.lifecycle.removeObserver(this)
    }
}
