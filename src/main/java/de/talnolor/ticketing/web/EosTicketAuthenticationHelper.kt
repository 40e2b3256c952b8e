/*
 * Gets an access token for a provider from the TicketEosConnector for a ticket web screen, opening
 * the login screen first when the caller allows it. requestToken either asks the connector for the
 * token, with this helper as the AccessTokenCallback, or records pendingLogin and pendingProvider
 * in the companion object, which all instances share. checkLoginTrigger runs on ON_RESUME and on
 * login events, and then retries or reports "no_user". Errors go through reportError, which stays
 * silent after cancel.
 */
package de.talnolor.ticketing.web

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import de.talnolor.ticketing.EosLoginEventListener
import de.talnolor.ticketing.TicketEosConnector
import ellazo.AccessTokenCallback
import ellazo.ServiceRegistry
import ellazo.TicketWebFragment

class EosTicketAuthenticationHelper(context: FragmentActivity, screen: TicketWebFragment) : TicketAuthenticationHelper(context, screen),
        EosLoginEventListener, AccessTokenCallback {

    companion object {
        var pendingLogin = false
        var pendingProvider: String? = null
    }

    /**
     * Set by cancel and reset by each requestToken; while it is true, reportError shows nothing
     * but still clears pendingProvider.
     */
    private var handled: Boolean = false

    val connector: Lazy<TicketEosConnector?> = lazy { ServiceRegistry.get(TicketEosConnector::class.java) }

    override fun register() {
        super.register()
        getConnector()?.addLoginEventListener(this)
    }

    override fun unregister() {
        super.unregister()
        getConnector()?.removeLoginEventListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun checkLoginTrigger() {
        if (!pendingLogin) return
        pendingLogin = false

        val loggedIn = getConnector()?.isUserLoggedIn(activity) ?: false
        // The retry passes needsLogin false, so a user who is still logged out gets "no_user"
        // instead of another login screen.
        if (loggedIn) requestToken(pendingProvider, false)
        else reportError("no_user")
    }

    override fun cancel() {
        handled = true
    }

    override fun requestToken(provider: String?, needsLogin: Boolean) {
        handled = false
        pendingProvider = provider

        // When isAvailable(3) returns false, the request is dropped and no result or error is
        // reported.
        if (ServiceRegistry.isAvailable(3)) {
            val connector = getConnector()
            if (connector == null)
                reportError("no_shop")
            else if (provider == null)
                reportError("error")
            else if (connector.isUserLoggedIn(activity))
                connector.requestAccessToken(activity, provider, this)
            else if (needsLogin) {
                pendingLogin = true
                connector.showLoginScreen(activity, true)
            } else
                reportError("no_user")
        }
    }

    fun getConnector() = connector.value

    fun reportError(error: String) {
        if (!handled)
            screen.showTicketResult("eos_shop", pendingProvider, error, null)
        pendingProvider = null
    }

    /* EosLoginEventListener */

    override fun onUserLoggedIn() {
        checkLoginTrigger()
    }

    override fun onUserLoggedOut() {
        // A logout reports "no_user" to the screen unless cancel was called.
        reportError("no_user")
    }
}
