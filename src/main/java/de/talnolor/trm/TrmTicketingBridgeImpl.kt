/*
 * Implements TrmTicketingBridge by forwarding to an optional TicketEosConnector. Listeners are
 * wrapped in adapters that relay each connector callback. Product identifiers are wrapped as a
 * TariffProductWrapper around a TrmTariffProductData. With no connector, methods do nothing,
 * return null or return false.
 */
package de.talnolor.trm

import android.app.Activity
import android.content.Context

import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge
import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge.LoginEventListener
import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge.PurchaseEventListener

import de.talnolor.ticketing.EosLoginEventListener
import de.talnolor.ticketing.EosPurchaseEventListener
import de.talnolor.ticketing.TicketEosConnector

import ellazo.TariffProductWrapper

class TrmTicketingBridgeImpl(
    private val context: Context,
    private val connector: TicketEosConnector?
) : TrmTicketingBridge {

    /**
     * Relays login state changes from the connector to the bridge listener one to one.
     */
    private class LoginEventAdapter(private val listener: LoginEventListener) :
        EosLoginEventListener {
        override fun onUserLoggedOut() = listener.onUserLoggedOut()

        override fun onUserLoggedIn() = listener.onUserLoggedIn()
    }

    private class PurchaseEventAdapter(private val listener: PurchaseEventListener) :
        EosPurchaseEventListener {
        override fun onPurchaseFinished() = listener.onPurchaseFinished()

        override fun onPurchaseInterrupted() = listener.onPurchaseInterrupted()
    }

    /**
     * The elvis yields Unit when connector is null, so the override still returns Unit.
     */
    override fun addLoginEventListener(listener: LoginEventListener) =
        connector?.addLoginEventListener(LoginEventAdapter(listener)) ?: Unit

    override fun addPurchaseEventListener(listener: PurchaseEventListener) =
        connector?.addPurchaseEventListener(PurchaseEventAdapter(listener)) ?: Unit

    override fun getCurrentUser(): String? = connector?.getCurrentUser(context)

    /**
     * Comparing with true turns a missing connector into false.
     */
    override suspend fun isPurchaseableProduct(productIdentifier: String): Boolean =
        connector?.isTicketAvailable(
            context,
            TariffProductWrapper(TrmTariffProductDataFactory.createProductData(productIdentifier))
        ) == true

    override fun isUserLoggedIn(): Boolean = connector?.isUserLoggedIn(context) == true

    override fun showProduct(activity: Activity, tmsIdentifier: String) =
        connector?.showProduct(
            activity,
            TariffProductWrapper(TrmTariffProductDataFactory.createProductData(tmsIdentifier)),
            false
        ) ?: Unit

    /**
     * Screen codes map to connector screens as follows: 0 opens login and 5 the ticket list. Codes
     * 4 and 1 both open the tickets screen, with a second argument of 0 and 5. Code 2 opens
     * settings and 3 personal data; any other code does nothing.
     */
    override fun showScreen(activity: Activity, screen: Int) {
        // Returning early lets connector be smart-cast to non-null in the when branches.
        connector ?: return
        when (screen) {
            0 -> connector.showLoginScreen(activity, true)
            5 -> connector.showTicketListScreen(activity, true)
            4 -> connector.showTicketsScreen(activity, 0)
            1 -> connector.showTicketsScreen(activity, 5)
            2 -> connector.showSettingsScreen(activity, true)
            3 -> connector.showPersonalDataScreen(
                activity,
                true
            )
        }
    }

    override fun showTicket(activity: Activity, ticket: String) =
        connector?.showPurchasedTicket(activity, ticket) ?: Unit
}
