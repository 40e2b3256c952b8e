/*
 * Runs a connection search for a taxi booking and exposes the first ticket's external link from
 * the result's tariff. A date chosen through dateTimeData also updates the view model's ISO 8601
 * string. startConnectionSearch uses that date, toggles loadingConnection around the search, and
 * then either replaces externalLink and stores the request parameters, or raises a no-connection
 * error. The tariff, connection and hasConnection values are derived from externalLink, so they
 * change whenever it is replaced. ConnectionRequestListener turns planner callbacks into a
 * TaxiBookingSearchRunnable run on the UI thread, or into an error event.
 */
package de.talnolor.tariff.xbook.ui

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import de.talnolor.data.Timestamp
import de.talnolor.tariff.ExternalLink
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.postEvent
import de.talnolor.utils.livedata.setEvent
import de.talnolor.app.MainConfig
import ellazo.CollectionUtils
import ellazo.DefaultMutableDateTimeParams
import ellazo.ExternalLinkUtils
import ellazo.HciConnectionDataSource
import ellazo.PlannerActionsBase
import ellazo.PreferenceBase
import ellazo.RequestParams2
import ellazo.Navigator
import ellazo.SpfService
import ellazo.TariffFactory
import ellazo.TaxiBookingSearchRunnable
import ellazo.TripSearchViewModel
import ellazo.mapLiveData
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

class ExternalLinkTaxiBookingViewModel(application: Application, service: SpfService) :
    TripSearchViewModel(application) {

    /**
     * tariff, connection and hasConnection are all mapped from this value, so setting it updates
     * all three.
     */
    val externalLink = MutableLiveData(ExternalLink())
    val tariff = externalLink.mapLiveData { it?.tariffDefinition }
    val connection = externalLink.mapLiveData { it?.connection }
    val dateTime = MutableLiveData<Timestamp?>()
    /**
     * Holds the parameters of the last search that produced a connection, starting from an
     * all-null request.
     */
    val conReqParams = PreferenceBase(RequestParams2(null, null, null)) { RequestParams2(it) }
    val hasConnection = connection.mapLiveData { it != null }
    val loadingConnection = MutableLiveData(false)
    /**
     * Carries a string resource id naming the failure, not a message text.
     */
    private val _errorLoadingConnection = MutableLiveData<Event<Int>>()
    val errorLoadingConnection: LiveData<Event<Int>>
        get() = _errorLoadingConnection

    val dateTimeData: DefaultMutableDateTimeParams =
        object : DefaultMutableDateTimeParams() {
            override var date: Timestamp? = null
                set(value) {
                    field = value

                    // Keeps the ISO 8601 date time of the view model in sync with the chosen date
                    val dateTime: ZonedDateTime = (value ?: Timestamp()).dateTime
                    // A null date still yields a string, formatted from a new Timestamp() rather
                    // than cleared.
                    this@ExternalLinkTaxiBookingViewModel.setIso8601DateTime(
                        DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(dateTime)
                    )
                }
        }

    fun callExternalLink(activity: Activity, screenNavigation: Navigator) {
        // Does nothing when no link is set.
        externalLink.value?.let {
            ExternalLinkUtils.openLink(activity, it, screenNavigation, null)
        }
    }

    fun setExternalLink(externalLink: ExternalLink) {
        this.externalLink.value = externalLink
    }

    fun startConnectionSearch(requestParams: RequestParams2) {
        viewModelScope.launch {
            // Read from the config on each search, so the variant may be null.
            requestParams.requestVariant =
                MainConfig.instance.getStringOrNull("XBOOK_TAXI_BOOKING_REQ_VARIANT")
            requestParams.date = dateTimeData.date
            val backend = HciConnectionDataSource(getApplication())
            // Set before the suspending search and reset at the end for both outcomes, so
            // observers see the search in progress.
            loadingConnection.value = true

            // A failed search and an empty list both end as null and take the no-connection
            // branch; only connection 0 is used.
            val connectionList = backend.search(requestParams).getOrNull()
                ?.takeIf { connectionList -> connectionList.getConnectionCount() > 0 }

            val connection = connectionList?.getConnection(0)

            if (connection != null) {
                // Set tariff info
                val tariffBuilder = TariffFactory.buildTariffGroup(
                    getApplication(),
                    connection.tariff,
                    false,
                    connection
                )
                val tariffDefinition = CollectionUtils.firstOrNull(tariffBuilder.tariffGroups)
                // The link comes from the first definition of the first tariff group, and carries
                // that definition (the ticket's name and price, which the screen shows). If none
                // exists, the current link is kept, but the request parameters are still stored.
                val ticket = tariffDefinition?.tariffs?.let { CollectionUtils.firstOrNull(it) }
                val externalLink =
                    ticket?.externalLink?.apply {
                        this.tariffDefinition = ticket
                        this.connection = connection
                        this.requestParams = requestParams
                    }

                externalLink?.let { setExternalLink(it) }
                // Stored even when no ticket link was found.
                conReqParams.set(requestParams)
            } else {
                _errorLoadingConnection.setEvent(R.string.haf_no_connection)
            }

            loadingConnection.value = false
        }
    }

    inner class ConnectionRequestListener : PlannerActionsBase.ResultCallback {
        override fun onSuccess(requestParams: RequestParams2, changedSearchAlgorithm: Boolean) {
            // The runnable gets this view model and the params and runs on the UI thread, whatever
            // thread the planner calls back on.
            runOnUiThread(TaxiBookingSearchRunnable(this@ExternalLinkTaxiBookingViewModel, requestParams))
        }

        override fun onError(requestParams: RequestParams2, errorMessage: String?) {
            // postEvent rather than setEvent, so this may be called off the main thread.
            _errorLoadingConnection.postEvent(R.string.haf_error_code_CGI_FAIL)
        }
    }
}
