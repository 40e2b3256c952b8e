package ellazo

import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.TicketWeb
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.Timestamp
import de.talnolor.data.TariffProductDataModel
import de.talnolor.data.TariffBookingResult
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.data.ticketing.EntitlementType
import de.talnolor.proguard.Keep
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.ticketing.web.EosDataRequestHelper
import de.talnolor.ticketing.web.TicketAuthenticationHelper
import de.talnolor.tracking.Webbug
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.google.gson.JsonParseException
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

/**
 * TicketJavaScriptInterface is the interface called by the JavaScript in the web shop
 */
class TicketJavaScriptInterface(
        private val lifecycleOwner: LifecycleOwner,
        internal val activity: FragmentActivity,
        private val talnolorViewNavigation: FragmentStackController,
        private val shopContext: String?,
        private val reconstructionKey: String?,
        private val tariffResultAdditionalData: String?,
        private val provider: String?,
        private val authenticators: Map<String, TicketAuthenticationHelper>,
        private val eosDataRequestHelper: EosDataRequestHelper?,
        internal val callbackListener: Callback<String>
) {

    /**
     * a storage in which any internal data can be stored
     */
    val valueStore = ValueStore()

    /**
     * lazy creation of EntitlementSync object; a ticket already fetched (fetchTicket stores it as loaded) is not
     * downloaded again, as the synchroniser loads only entitlements without loaded content
     */
    private val entitlementSyncLazy = lazy { EntitlementSynchronizer(activity) }

    /**
     * called in the web shop script to request an authentication code from the given provider
     *
     * @param provider the org ID of the authentication service to be used
     * @param data the parameters for the token request
     */
    @Keep
    @JavascriptInterface
    fun requestAuthCode(provider: String, data: String?, requestIfExpired: Boolean) {
        val authHelper = authenticators[provider]
        authHelper?.requestToken(data, requestIfExpired)
    }

    /**
     * request additional data via the EosDataRequestHelper
     *
     * @param requestType the string identifying the request type
     * @param requestParams the parameters of the request
     */
    @Keep
    @JavascriptInterface
    fun requestData(requestType: String?, requestParams: String?): String? {
        return requestType?.let { type -> requestParams?.let { eosDataRequestHelper?.sendRequest(type, it) } }
    }

    @Keep
    @JavascriptInterface
    fun getTariffResultAdditionalData(): String? {
        return tariffResultAdditionalData
    }

    @Keep
    @JavascriptInterface
    fun getProperty(key: String?): String? {
        return key?.let { MainConfig.instance.getStringOrNull(it) }
    }

    /**
     * store a value with the given key for the lifetime of this interface
     */
    @Keep
    @JavascriptInterface
    fun putValue(key: String?, value: String?) {
        if (key != null && value != null) {
            valueStore.storage.putValue(key, value)
        }
    }

    @Keep
    @JavascriptInterface
    fun getValue(key: String?): String? {
        return valueStore.storage.getValue(key)
    }

    @Keep
    @JavascriptInterface
    fun getShopContext(): String? {
        return shopContext
    }

    @Keep
    @JavascriptInterface
    fun getProvider(): String? {
        return provider
    }

    @Keep
    @JavascriptInterface
    fun showDialog(title: String?, message: String?, positiveButtonTitle: String?): Job {
        return activity.lifecycleScope.launchWhenStarted {
            AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positiveButtonTitle, null)
                    .setCancelable(true)
                    .show()
        }
    }

    @Keep
    @JavascriptInterface
    fun getReconstructionKey(): String? {
        return reconstructionKey
    }

    /**
     * fetch a ticket with the given id
     */
    @Keep
    @JavascriptInterface
    fun fetchTicket(
            productId: String?,
            connectionKey: String?,
            id: String,
            name: String,
            info: String,
            price: String,
            timeBought: String,
            timeValidStart: String,
            timeValidEnd: String
    ) {
        val dateBought = parseTimestamp(timeBought)
        val dateValidFrom = parseTimestamp(timeValidStart)
        val dateValidTo = parseTimestamp(timeValidEnd)
        val entitlementMeta =
                EntitlementMeta(
                        id = id,
                        name = name,
                        info = info,
                        price = price,
                        loadingState = LoadingState.LOADING,
                        purchasedAt = dateBought,
                        validFrom = dateValidFrom,
                        validUntil = dateValidTo)

        lifecycleOwner.lifecycleScope.launch {
            ellazo.fetchTicket(entitlementMeta, this@TicketJavaScriptInterface)
        }
    }

    @Keep
    @JavascriptInterface
    fun syncEntitlements() {
        lifecycleOwner.lifecycleScope.launch {
            entitlementSyncLazy.value.synchronizeAll()
        }
    }

    /**
     * can be called externally to show the trip details
     *
     * @param reconKey reconstruction key of the connection to show the trip details for
     */
    @Keep
    @JavascriptInterface
    fun showConnectionDetails(reconKey: String) {
        lifecycleOwner.lifecycle.coroutineScope.launchWhenStarted { ReconstructConnectionCoroutine(reconKey, activity, talnolorViewNavigation)() }
    }

    @Keep
    @JavascriptInterface
    fun showTicketProductScreen(reconstructionKey: String?, path: String?): Boolean {
        return showTicketProductScreen(reconstructionKey, path, "relation")
    }

    /**
     * This method can be called externally to show the ticket list
     */
    @Keep
    @JavascriptInterface
    fun showTicketList() {
        if (TicketUtils.isTicketWebShopAvailable()) {
            talnolorViewNavigation.trimRoute()
            talnolorViewNavigation.navigateTo(TicketTabsFragment(), TicketWeb, 12)
        } else {
            val ticketListProvider = ServiceRegistry.get(TicketListProvider::class.java)
            if (ticketListProvider != null) {
                talnolorViewNavigation.trimRoute()
                ticketListProvider.showTicketList()
            }
        }
    }

    /**
     * This method can be called externally to synchronize and show the entitlement defined by the entitlementID
     *
     * @param entitlementID ID of the to-be-shown entitlement
     */
    @Keep
    @JavascriptInterface
    fun showEntitlement(entitlementID: String?) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            talnolorViewNavigation.trimRoute()
            talnolorViewNavigation.setStack(TicketWeb, true)

            // while the entitlements are synchronized, show a progress dialog
            val builder = AlertDialog.Builder(activity)
                    .setView(R.layout.haf_view_progress_indeterminate)
            val dialog = builder.show()

            entitlementSyncLazy.value.synchronizeAll()
            dialog.dismiss()

            if (entitlementID == null || !EntitlementFetcher.show(activity, entitlementID)) {
                showToast(activity, activity.getString(R.string.haf_tariff_show_entitlement_error, entitlementID))
            }
        }
    }

    @Keep
    @JavascriptInterface
    fun testPaymentAvailable(paymentServiceKey: String?, testPayload: String?) {
        if (paymentServiceKey != null && testPayload != null) {
            val callback = Callback<Boolean> { paymentAvailible -> runOnUiThread(TestPaymentResultTask(this@TicketJavaScriptInterface, paymentServiceKey, paymentAvailible)) }
            PaymentServiceRegistry.paymentServices
                    .find { service -> service.getPaymentServiceKey() == paymentServiceKey }
                    ?.let { service -> lifecycleOwner.lifecycleScope.launch { PaymentAvailableContinuation(callback, service, testPayload) }
                    }
                    ?: callback.accept(false)
        }
    }

    @Keep
    @JavascriptInterface
    fun pay(orderSerialNumber: String?, paymentServiceKey: String?, paymentData: String?) {
        if (orderSerialNumber == null || paymentServiceKey == null || paymentData == null) {
            return
        }

        val callback = Callback<Result<String>> { result ->
            runOnUiThread(PayResultTask(result, this@TicketJavaScriptInterface, orderSerialNumber))
        }

        val service = PaymentServiceRegistry.paymentServices.find { it.getPaymentServiceKey() == paymentServiceKey }
        if (service != null) {
            lifecycleOwner.lifecycleScope.launch { PaymentPayCoroutine(callback, service, activity, orderSerialNumber, paymentData)() }
        } else {
            val result = Result.failure<String>(RuntimeException("unsupported payment type"))
            runOnUiThread(PayResultTask(result, this@TicketJavaScriptInterface, orderSerialNumber))
        }
    }

    /**
     * store a ticket to local entitlement list (EntitlementRepository)
     *
     * @param contentType the type of this ticket, only HTML is supported
     * @param content content of the ticket
     * @param id     id of the ticket to be stored
     * @param name   name of the ticket to be stored
     * @param info   description of the ticket to be stored
     * @param price  price of the ticket to be stored
     * @param timeBought time the ticket was bought
     * @param timeValidStart start of the validity
     * @param timeValidEnd end of the validity
     */
    @Keep
    @JavascriptInterface
    fun setTicket(contentType: String?, content: String?, id: String, name: String, info: String, price: String, timeBought: String, timeValidStart: String, timeValidEnd: String) {
        if (!"HTML".equals(contentType, ignoreCase = true)) {
            return
        }
        lifecycleOwner.lifecycleScope.launch {
            val dateBought = parseTimestamp(timeBought)
            val dateValidFrom = parseTimestamp(timeValidStart)
            val dateValidTo = parseTimestamp(timeValidEnd)
            val meta = EntitlementMeta(
                    id = id,
                    name = name,
                    info = info,
                    price = price,
                    entitlementObjectType = EntitlementType.HTML,
                    loadingState = LoadingState.LOADED,
                    purchasedAt = dateBought,
                    validFrom = dateValidFrom,
                    validUntil = dateValidTo)
            EntitlementRepository.instance.saveEntitlement(if (content != null) Entitlement(meta, content) else Entitlement(meta))
        }
        syncEntitlements()
    }

    /**
     * track an event with the given name and parameters
     *
     * @param event      name of the event to be tracked
     * @param parameters JSON object with the parameters of the event
     */
    @Keep
    @JavascriptInterface
    fun trackEvent(event: String?, parameters: String?) {
        event?.let {
            Webbug.trackExternalEvent("webticketing", event, parseParams(parameters))
        }
    }

    /**
     * track the screen with the given name and parameters
     *
     * @param screen     name of the screen to be tracked
     * @param parameters JSON object with the parameters of the screen
     */
    @Keep
    @JavascriptInterface
    fun trackScreen(screen: String?, parameters: String?) {
        if (screen != null) {
            val parameterMap = parseParams(parameters)
            Webbug.trackExternalScreen(activity, "webticketing", screen, parameterMap)
        }
    }

    /**
     * shows the product screen of the EOS connector, either for a reconstruction key and path ("relation")
     * or for a booking result and Base64 encoded tariff content ("product")
     */
    @Keep
    @JavascriptInterface
    fun showTicketProductScreen(keyOrBookingResult: String?, pathOrTariffContent: String?, inputType: String?): Boolean {
        val connector = ServiceRegistry.get(TicketEosConnector::class.java)
        if (connector != null && inputType != null) {
            val product: TariffProductDataModel? = if (inputType == "relation") {
                if (keyOrBookingResult != null && pathOrTariffContent != null) {
                    TariffProductDataModel(TalnolorDataTypes.TicketingLibraryType.EOS, 0, null, null, null, null, null,
                            null, null, null, null, null, 0, null, false, pathOrTariffContent, keyOrBookingResult,
                            MainConfig.instance.getString("EOS_SERVICE", "talnolor"))
                } else {
                    null
                }
            } else if (inputType == "product" && keyOrBookingResult != null && pathOrTariffContent != null) {
                try {
                    val bookingResult = GsonDeserializer().deserialize(BookingResultJson::class.java, keyOrBookingResult)
                    if (bookingResult != null) {
                        val journey: TariffBookingResult = BookingResultConverter.toJourney(bookingResult)
                        val tariffContent = Base64.decode(pathOrTariffContent, Base64.DEFAULT)
                        EosTicketFactory.createEosTicket(journey, String(tariffContent, Charsets.UTF_8), null, null)
                    } else {
                        null
                    }
                } catch (e: JsonParseException) {
                    null
                }
            } else {
                null
            }
            if (product != null) {
                val productWrapper = TariffProductDataWrapper(product)
                connector.showProduct(activity, productWrapper, false)
                return true
            }
        }
        return false
    }

    @Keep
    @JavascriptInterface
    fun close() {
        talnolorViewNavigation.trimRoute()
    }

    companion object {
        /**
         * parses the given JSON object of string values, taken from the shop
         */
        fun parseParams(parameters: String?): HashMap<String, String> {
            val parameterBundle = HashMap<String, String>()

            if (parameters != null) {
                try {
                    val jsonParams = JSONObject(parameters)
                    val it = jsonParams.keys()
                    while (it.hasNext()) {
                        val key = it.next()
                        val value = jsonParams.getString(key)
                        parameterBundle[key] = value
                    }
                } catch (e: JSONException) {
                    "illegal params: $parameters"
                }

            }

            return parameterBundle
        }

        /**
         * try to parse the timestamp given in the JavaScript call
         * don't crash if data is not in the expected format, return 0 instead
         */
        fun parseTimestamp(timestamp: String): Long {
            try {
                val cleanedTimestamp = timestamp.replace("Z", "")
                val date = Timestamp.parse(cleanedTimestamp)
                return date.toEpochMillis()
            } catch (ignored: Exception) {
            }

            return 0
        }
    }

}
