package ellazo

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar
import de.talnolor.app.MainConfig
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.showToast
import kotlin.Unit

/**
 * What the connection request screens (the request screen, the map planner, the taxi booking)
 * do with their input: the request in [requestParamsHolder] is edited by the chosen locations,
 * options and date, checked by a [JourneyInputValidator] and handed to the results screen (or to
 * [searchDialogCallback] where one is set). [viewModel] shows the request.
 */
class ConnectionRequestActions @JvmOverloads constructor(
    val viewModel: ConnectionRequestViewModel,
    val fragment: BaseFragment,
    var locationStartMode: MainConfig.LocationStartMode,
    activity: FragmentActivity,
    navigator: Navigator,
    val requestParamsHolder: PreferenceBase<RequestParams2> = ConnectionRequestStorage
) : PlannerActionsBase(activity, navigator), LocationSelectionCallback, StationSetter {

    val context: Context = activity

    /** Receives the checked request instead of the results screen, where set. */
    var searchDialogCallback: ResultCallback? = null

    /** Snackbar that can still undo the last removal of the options. */
    var pendingUndo: Snackbar? = null

    /**
     * The input that the screen was opened for (100 the start, 200 the target, -1 none), applied
     * by [applyNextLocationParams].
     */
    var nextLocation: Int = -1

    private val progressRunnable = Runnable { setProgressVisible(true) }

    /** The request screen's history tabs (names as in its quick input panel), built by [HistoryTabsHelper.init]. */
    val historyTarget: Array<String>
        get() = MainConfig.instance.getStringArray("CONN_REQUEST_HISTORY_TABS", "")

    /** Places of the location history, as the screen hands them on ([setHistoryLocations]). */
    var locationHistory: List<HistoryItem<SmartLocation>> = emptyList()
        private set

    /** Whether the request's map offers its history flyout: while the location history holds places. */
    val mapFlyoutEnabled = MutableLiveData(false)

    fun setHistoryLocations(items: List<HistoryItem<SmartLocation>>?) {
        locationHistory = items.orEmpty()
        updateMapFlyoutEnabled()
    }

    fun updateMapFlyoutEnabled() {
        mapFlyoutEnabled.value = locationHistory.isNotEmpty()
    }

    /** Registers for the request that the via and option screens hand back under [RQ_CODE]. */
    fun setupActions() {
        FragmentResultManager.setFragmentResultListener(RQ_CODE, fragment, RequestParamsResultListener(this))
    }

    fun onResume() {
        update()
        viewModel.updateNowButton()
    }

    /** Shows the held request again after it was changed elsewhere. */
    fun update() {
        viewModel.refresh()
    }

    /**
     * Code 100 puts the current position in as the start, 200 empties the target for the next
     * input; other codes change nothing.
     */
    fun applyNextLocationParams() {
        when (nextLocation) {
            100 -> requestParamsHolder.modify { start = LocationUtils.createCurrentPosition(context) }
            200 -> requestParamsHolder.modify { target = null }
            else -> return
        }
        nextLocation = -1
        update()
    }

    /** A search started from outside the screen, e.g. by a link or the home screen. */
    fun applyAutoStart(offline: Boolean) {
        doSearch(offline)
    }

    /**
     * Puts a chosen location into the request: code 100 is the start, 200 the target, 300 and up
     * the via of that index.
     */
    override fun onLocationSelected(selectionRequestId: Int, selectionId: Location?) {
        if (selectionId == null) {
            return
        }
        val request = requestParamsHolder.get()
        when {
            selectionRequestId == 100 -> request.start = selectionId
            selectionRequestId == 200 -> request.target = selectionId
            selectionRequestId >= 300 -> request.setVia(selectionRequestId - 300, selectionId)
            else -> return
        }
        requestParamsHolder.set(request)
        onInputChanged()
    }

    /** A place picked on the history's map tab: the same codes as [onLocationSelected]. */
    override fun setStation(id: Int, location: Location) = onLocationSelected(id, location)

    /** Start and target change places; the vias are visited the other way round. */
    fun switchDirection() {
        requestParamsHolder.modify { swapLocations() }
        onInputChanged()
    }

    /** The request is for now again (a request without a date). */
    fun resetDate() {
        requestParamsHolder.modify { date = null }
        viewModel.updateNowButton()
        onInputChanged()
    }

    /**
     * Shows the changed request; in ANY_INPUT mode every input starts the search, in
     * AUTOMATIC_START mode an input that leaves start and target set does.
     */
    private fun onInputChanged() {
        update()
        val request = requestParamsHolder.value
        when (locationStartMode) {
            MainConfig.LocationStartMode.ANY_INPUT -> doSearch(false)
            MainConfig.LocationStartMode.AUTOMATIC_START -> if (request.start != null && request.target != null) {
                doSearch(false)
            }
            else -> {}
        }
    }

    fun resetOptions() {
        requestParamsHolder.modify {
            for (id in options.keys.toList()) {
                resetOption(id)
            }
        }
        update()
    }

    /**
     * Shows [message] with an action that runs [action]; an earlier snackbar that could still undo
     * is replaced.
     */
    fun showUndoSnackbar(message: CharSequence, actionText: CharSequence, action: () -> Unit): Snackbar? {
        pendingUndo?.dismiss()
        val view = fragment.view ?: return null
        return Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            .setAction(actionText) { action() }
            .also { it.show() }
    }

    /**
     * The date and time button: asks for a date and a time, starting at the request's (now when it
     * has none), and puts the chosen moment into the request, keeping its departure or arrival
     * choice. The flag (false from the header) is not read.
     */
    fun onDateSelectButtonClicked(flag: Boolean) {
        DateTimePickerDialog(context, { timestamp, depart ->
            viewModel.setDate(timestamp)
            viewModel.setDepart(depart)
            onInputChanged()
        }, viewModel.getDate(), viewModel.isDepart()).show()
    }

    /** Opens the via input; the edited request comes back to [setupActions]' listener. */
    fun showViaInput() {
        val screen = de.talnolor.ui.planner.screen.ViaEditScreen()
        screen.arguments = android.os.Bundle().apply { putString("de.talnolor.fragmentarguments.RQ_CODE", RQ_CODE) }
        viewNavigation.navigateTo(screen, 7)
    }

    fun showOptions() {
        val screen = ConnectionOptionsFragment.Factory.createInstance(LineFilterModel.FilterData.CurrentGlobalRequest, null, RQ_CODE)
        viewNavigation.navigateTo(screen, 7)
    }

    /**
     * Checks the held request (missing or equal locations, locations to resolve) and, when it
     * holds, opens its connections (offline with the device's timetable).
     */
    fun doSearch(offline: Boolean) {
        cancelValidation()
        val callback = searchDialogCallback
        val validator = JourneyInputValidator(
            activity,
            fragment,
            viewNavigation,
            fragment.permissionsRequest,
            requestParamsHolder.get(),
            RequestValidatorCallback(context, callback != null, callback ?: SearchResultCallback(offline))
        )
        requestValidator = validator
        // the progress shows only when the check takes longer than timeoutMillis
        mainHandler.postDelayed(progressRunnable, timeoutMillis)
        validator.start()
    }

    override fun setProgressVisible(handled: Boolean) {
        mainHandler.removeCallbacks(progressRunnable)
        viewModel.setLoading(handled)
    }

    /** Opens the connections of a checked request and records it in the history. */
    inner class SearchResultCallback(private val offline: Boolean) : ResultCallback {
        override fun onSuccess(params: RequestParams2, showDialog: Boolean) {
            requestParamsHolder.set(params)
            History.add(params)
            viewNavigation.navigateTo(createRequestScreen(params, offline), 7)
        }

        override fun onError(params: RequestParams2, errorMessage: String?) {
            if (!TextUtils.isEmpty(errorMessage)) {
                showToast(context, errorMessage, 1)
            }
        }
    }

    companion object {
        const val RQ_CODE = "ConnectionRequestActions.RQ_PARAMS"
    }
}
