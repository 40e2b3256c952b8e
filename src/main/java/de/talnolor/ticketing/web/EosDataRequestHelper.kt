/*
 * Passes customer-data and customer-storage requests from a ticket web screen to the
 * TicketEosConnector and reports failures with screen.showTicketMessage, keyed by an MD5 of
 * provider plus JSON. sendRequest parses the JSON into ProviderJsonData and validates it. It then
 * either calls the connector or stores the request and opens the login screen when login is
 * required and the user is logged out. The stored request is retried by checkLoginTrigger, which
 * runs on ON_RESUME and on onUserLoggedIn. The pending state lives in the companion object, so all
 * instances share it, and login events arrive only between register and unregister.
 */
package de.talnolor.ticketing.web

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import de.talnolor.ticketing.EosLoginEventListener
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.utils.EncryptionUtils
import ellazo.GsonDeserializer
import ellazo.ServiceRegistry
import ellazo.TicketWebFragment

class EosDataRequestHelper(context : FragmentActivity, screen: TicketWebFragment) : TicketLifecycleObserver(context, screen),
    EosLoginEventListener {

    companion object {
        /**
         * Set when sendRequest opens the login screen, and cleared by the first checkLoginTrigger
         * that finds all three pending fields set.
         */
        var pendingLogin: Boolean = false
        var pendingProvider: String? = null
        var pendingJsonObject: String? = null
    }

    /**
     * Resolved once on first use; a null connector makes listener registration a no-op.
     */
    val connector : Lazy<TicketEosConnector?> = lazy { ServiceRegistry.get(TicketEosConnector::class.java) }

    override fun register() {
        super.register()
        connector.value?.addLoginEventListener(this)
    }

    override fun unregister() {
        super.unregister()
        connector.value?.removeLoginEventListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun checkLoginTrigger() {
        // this check is suppose to occur only if previouse triggered a login screen
        if (!pendingLogin || pendingProvider == null || pendingJsonObject == null) return
        // Cleared before acting, so a second trigger from a resume or a login event does not
        // replay the same request.
        pendingLogin = false

        // If the user left the login screen without logging in, this reports "no_user" under the
        // same hash that sendRequest returned, so the caller can match it.
        if (connector.value?.isUserLoggedIn(activity) == true)
            sendRequest(pendingProvider!!, pendingJsonObject!!)
        else
            screen.showTicketMessage(EncryptionUtils.md5(pendingProvider + pendingJsonObject), pendingProvider, "no_user")

        pendingProvider = null
        pendingJsonObject = null
    }

    /**
     * Returns MD5(provider + jsonObject) at once as the request id; results arrive later through
     * the callbacks or showTicketMessage.
     */
    fun sendRequest(provider: String, jsonObject: String): String {
        val data = GsonDeserializer().deserialize(ProviderJsonData::class.java, jsonObject)
        val connector = ServiceRegistry.get(TicketEosConnector::class.java)
        val hash = EncryptionUtils.md5(provider + jsonObject)
        val isCustomStorage = provider == "eos_shop_customer_storage"

        // Because && binds tighter than ||, this reads: key null, or ("set" with value null), or
        // name null. Example: {"request":"set","name":"n","key":"k"} without a value gets
        // "error_query".
        if (isCustomStorage && (data.key == null || "set" == data.request && data.value == null || data.name == null)) {
            screen.showTicketMessage(
                hash,
                provider,
                "error_query"
            )
            return hash
        }

        // Validation runs first, so a malformed storage query fails at once and never opens the
        // login screen.
        if (data.showLoginScreen && !connector.isUserLoggedIn(activity)) {
            pendingLogin = true
            // The request is stored and the hash is returned now; checkLoginTrigger replays it
            // after login.
            this.connector.value?.showLoginScreen(activity, true)
            pendingProvider = provider
            pendingJsonObject = jsonObject
            return hash
        }

        // For customer data only "get" is accepted; any other request value gets "error_query".
        if (provider == "eos_shop_customer_data") {
            if ("get" == data.request)
                connector.getCustomerData(activity, CustomerDataCallback())
            else
                screen.showTicketMessage(hash, provider, "error_query")
        } else if (isCustomStorage) {
            // For storage, a request value other than get, set or delete sends nothing and shows
            // no message.
            if ("get" == data.request)
                connector.getFromCustomerStorage(
                    activity,
                    data.name!!,
                    data.key!!,
                    CustomerStorageGetCallback()
                )
            else if ("set" == data.request)
                connector.saveIntoCustomerStorage(
                    activity,
                    data.name!!,
                    data.key!!,
                    data.value!!,
                    CustomerStorageSaveCallback()
                )
            else if ("delete" == data.request)
                connector.deleteFromCustomerStorage(
                    activity,
                    data.name!!,
                    data.key!!,
                    CustomerStorageDeleteCallback()
                )
        } else {
            // Any provider other than the two handled names gets "no_provider".
            screen.showTicketMessage(hash, provider, "no_provider")
        }

        return hash
    }

    override fun onUserLoggedIn() {
        checkLoginTrigger()
    }

    override fun onUserLoggedOut() {
        // NOOP
    }
}
