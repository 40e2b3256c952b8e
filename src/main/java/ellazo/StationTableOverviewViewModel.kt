/*
 * Backs a station board screen, reading its setup from the fragment argument bundle and exposing
 * LiveData to the UI. Callers publish boards through applyRequestParams into departureBoards or
 * arrivalBoards. The mode in modeLiveData then selects which board's entry list feeds the entry
 * count, the result flag and mergedBoards, and mergedBoards writes those entries into the shared
 * boardAdapter. Option descriptions come from the selected board's request params, and the current
 * position is fetched only while currentPosition is observed.
 */
package ellazo

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.dataflow.ScopedViewModelHost
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.entries
import de.talnolor.utils.SimpleCurrentPositionResolver
import de.talnolor.utils.StringUtils
import de.talnolor.utils.StationTableOptionDescriptionProvider
import de.talnolor.utils.livedata.SharedPreferenceLiveData
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory

import kotlinx.coroutines.launch

class StationTableOverviewViewModel constructor(
    application: Application,
    bundle: Bundle,
) : BundledAndroidViewModel(application, bundle) {

    companion object Factory {
        val PRODUCT_FILTER_TYPE: String = MainConfig.instance.getString("STATION_TABLE_PRODUCT_FILTER_TYPE")
        val PRODUCT_FILTER_DATA: String = MainConfig.instance.getString("STATION_TABLE_PRODUCT_FILTER_DATA")

        /**
         * Returns the view model kept in the screen's scoped store, creating it from the screen's
         * arguments the first time.
         */
        fun create2(activity: FragmentActivity, screen: BaseMenuFragment): StationTableOverviewViewModel {

            val fragmentArgs = screen.requireArguments()

            // The scope name is written back into the arguments, so later calls for the same
            // screen reach the same store and get the same instance.
            val scopeName = fragmentArgs.getString("ScopedViewModels.scopeName") ?: run {
                ScopedViewModelHost.getScopeName(screen).also { key ->
                    fragmentArgs.putString("ScopedViewModels.scopeName", key)
                }
            }

            val scopedStore = ScopedViewModelHost.getViewModelStore(activity, screen, scopeName)
            val application = activity.application
            // The factory passes the fragment arguments on as the constructor's bundle, which the
            // property initializers below read.
            val factory = BundledAndroidViewModelFactory(application, fragmentArgs)

            return ViewModelProvider(scopedStore, factory).get(StationTableOverviewViewModel::class.java)
        }
    }

    val isLoading = MutableLiveData(false)

    /**
     * An explicit argument wins and lives only in this LiveData; otherwise the value is bound to
     * the countdownMode preference, with COUNTDOWN_ON_BY_DEFAULT as the default.
     */
    val countdownEnabled: MutableLiveData<Boolean> = when {
        bundle.containsKey("ARG_COUNTDOWN_ENABLED") ->
            MutableLiveData(bundle.getBoolean("ARG_COUNTDOWN_ENABLED", false))
        else ->
            SharedPreferenceLiveData.getBooleanLiveData(application.getSharedPreferences("stboardmodus", 0), "countdownMode", MainConfig.instance.getBoolean("COUNTDOWN_ON_BY_DEFAULT", false))
    }

    /**
     * Follows the same rule as countdownEnabled, using the groupMode preference and
     * GROUPED_DEPARTURES_BY_DEFAULT.
     */
    val groupedEnabled: MutableLiveData<Boolean> = when {
        bundle.containsKey("ARG_GROUPED_ENABLED") ->
            MutableLiveData(bundle.getBoolean("ARG_GROUPED_ENABLED", false))
        else ->
            SharedPreferenceLiveData.getBooleanLiveData(application.getSharedPreferences("stboardmodus", 0), "groupMode", MainConfig.instance.getBoolean("GROUPED_DEPARTURES_BY_DEFAULT", false))
    }

    val offlineOnly = bundle.getBoolean("ARG_OFFLINE_ONLY_REQUEST", false)

    /**
     * The cast throws if the bundle string does not deserialize to a RequestParams.
     */
    val requestParams = TalnolorRequest.deserialize(RequestParams::class.java, bundle.getString("ARG_REQUEST_PARAMS")) as RequestParams

    val departureBoards = MutableLiveData<StationTableFacade>()
    val arrivalBoards = MutableLiveData<StationTableFacade>()

    /**
     * This is the writable mode; modeSource exposes it read-only and drives the switchMaps below.
     */
    val modeLiveData = MutableLiveData<BoardType>()
    val modeSource: LiveData<BoardType> = modeLiveData

    /**
     * The DEPARTURE mode reads departureBoards and ARRIVAL reads arrivalBoards; any other mode,
     * including INFO, yields a null entry list.
     */
    @Suppress("UNCHECKED_CAST")
    private val modeBoards: LiveData<EntryList?> = modeSource.switchMap { mode ->
        when (mode) {
            BoardType.DEPARTURE -> {
                departureBoards.switchMap {
                    it?.results
                }
            }

            BoardType.ARRIVAL -> {
                arrivalBoards.switchMap {
                    it?.results
                }
            }

            else -> {
                // A fresh LiveData holding null, so switching to a mode such as INFO clears the
                // entries downstream.
                MutableLiveData<EntryList?>(null)
            }
        } as LiveData<EntryList?>
    }

    /**
     * Same mapping as modeBoards; a null from switchMap leaves this LiveData without a
     * source, so it emits nothing for other modes.
     */
    private val modeBoardFacades: LiveData<StationTableFacade> = modeSource.switchMap { mode ->
        when (mode) {
            BoardType.DEPARTURE -> {
                departureBoards
            }
            BoardType.ARRIVAL -> {
                arrivalBoards
            }
            else -> {
                null
            }
        }
    }

    val journey = requestParams.journey

    /**
     * Throws if the request has no start location; the board adapter below is built with this
     * value.
     */
    var currentLocation: Location = requestParams.start!!

    /**
     * mergedBoards ignores this value, so setting it only forces mergedBoards to rebuild.
     */
    val flagValue = MutableLiveData(false)
    val flagSource: LiveData<Boolean> = flagValue

    val boardAdapter = StationBoardAdapter(getApplication(), currentLocation)

    /**
     * When the PRODUCT_FILTER_DATA config equals FIXED, the count is pinned at Int.MAX_VALUE;
     * otherwise it is the product-class bitmask from BoardCountMapper.
     */
    val entryCount: LiveData<Int> = when ("FIXED") {
        PRODUCT_FILTER_DATA -> MutableLiveData(Int.MAX_VALUE)
        else -> modeBoards.map(BoardCountMapper)
    }
    val counter = MutableLiveData<Int>()

    val counterSource: LiveData<Int> = counter

    /** Product classes chosen in the filter; without a value the facades show all products. */
    val selectedProducts = MutableLiveData<Int>()

    /**
     * Only the BAR filter type computes a value: true when the count is positive and the entry
     * list is non-empty, and false for a null count. Every other type yields a constant false.
     */
    val hasResults: LiveData<Boolean> = when (PRODUCT_FILTER_TYPE) {
        "BAR" -> multiMapLiveData(entryCount, modeBoards) { count, entries ->
            count?.let {
                it > 0 && entries != null && entries.size > 0
            } ?: false
        }
        else -> MutableLiveData(false)
    }
    val isLoadingSource = isLoading

    val countdownSource = countdownEnabled
    val groupedSource = groupedEnabled

    /**
     * Runs only while observed; the resolver's callback launches CurrentPositionUpdater in
     * viewModelScope, and the updater emits into this builder's scope.
     */
    val currentPosition = liveData<GeoPoint?> {
        val locProv = SimpleCurrentPositionResolver(getApplication())
        locProv.getLastPosition { positioning ->
            viewModelScope.launch(block = CurrentPositionUpdater(this, positioning, this@StationTableOverviewViewModel))
        }
    }

    /**
     * Recomputes whenever the entries or the flag change, and emits the same boardAdapter instance
     * after updating it in place.
     */
    val mergedBoards: LiveData<BoardItem> = multiMapLiveData(modeBoards, flagSource) { entries, _ ->
        boardAdapter.apply {
            when (entries) {
                null -> {
                    secondaryItem = null
                    primaryItem = null
                }
                else -> {
                    // With entries present, the header adapter combines the StationBoardHeaderInfo
                    // message container with them; the secondary item is cleared in either case.
                    val extra = MessageContainerProvider.getInstance(context)
                    primaryItem = NavigationMessageAdapter(context, extra.getContainer("StationBoardHeaderInfo"), entries)
                    secondaryItem = null
                }
            }

            // Reads the adapter's location: for type 99, the first entry's stop location is set on
            // locationData, which must happen on the main thread; an empty list leaves it
            // unchanged.
            when (location.type) {
                99 -> {
                    if (entries != null && entries.size > 0) {
                        val stop = entries[0].getStop()
                        val location = stop.location
                        locationData.setValue(location)
                    }
                }

                else -> {}
            }

            // only if mode is something else than the info-mode
            showEntries = modeLiveData.value != BoardType.INFO
        }
    }

    val filteredBoards: LiveData<Boolean> = mergedBoards.map(NotRealtimeFilter)

    private val optionProvider: LiveData<StationTableOptionDescriptionProvider?> = modeBoardFacades.map {
        it?.requestParams?.let { requestParams ->
            StationTableOptionDescriptionProvider(application, requestParams)
        }
    }

    /**
     * Both the description text and its visibility derive from the provider of the currently
     * selected board.
     */
    val optionDescription = optionProvider.map(OptionDescriptionMapper(application))

    val optionVisible = optionProvider.map(OptionVisibleFilter)

    /**
     * Creates the board of the request's direction and publishes it in departureBoards or
     * arrivalBoards; its result screen starts the search when it observes the new board.
     */
    fun applyRequestParams(params: RequestParams) {
        // Each call builds a new facade that shares counter, selectedProducts and isLoading, so
        // every board reports into the same LiveData. Replacing the value makes the mode
        // switchMaps resubscribe to the new results.
        val facade = StationTableFacade(params, getApplication(), viewModelScope, counter, selectedProducts, isLoading, offlineOnly)
        // The direction decides the target, so a departure board and an arrival board can be held
        // at the same time.
        if (params.isDepart) {
            departureBoards.value = facade
        } else {
            arrivalBoards.value = facade
        }
    }

    /** A new product filter selection: the boards show only those product classes. */
    fun applyChanges(selection: Int) {
        selectedProducts.value = selection
    }

    /** Whether the options overlay is open: the options menu action opens it, a tap beside it closes it. */
    val optionsOpen = MutableLiveData<Boolean>()

    /** Opens (true) or closes the options overlay. */
    fun applyChanges(action: Boolean) {
        optionsOpen.value = action
    }

    /**
     * The journey's times at the reference stop for the journey header: arrival and departure,
     * "pass through" when the journey has neither there; null without a reference stop.
     */
    fun getArrAndDepTimes(context: Context): String? = requestParams.referenceStop?.let { referenceStop ->
        val arrivalText = StringUtils.getStopTime(context, referenceStop.arrivalTime, false)
        val departureText = StringUtils.getStopTime(context, referenceStop.departureTime, false)
        StringBuilder().apply {
            if (arrivalText.isNotEmpty()) {
                append(context.getString(R.string.haf_stationtable_journey_arr_time, arrivalText))
            }
            if (departureText.isNotEmpty()) {
                // The separator is added only after an arrival part, so both times give the
                // arrival text, a comma, then the departure text.
                if (isNotEmpty()) append(", ")
                append(context.getString(R.string.haf_stationtable_journey_dep_time, departureText))
            }
            // A stop with neither time yields the pass-through text instead of an empty string.
            if (isEmpty()) {
                append(context.getString(R.string.haf_stationtable_journey_pass_through))
            }
        }.toString()
    }
}

/**
 * Keeps boards whose adapter location type is anything other than 99.
 */
object NotRealtimeFilter : (BoardItem) -> Boolean {
    override fun invoke(it: BoardItem): Boolean {
        return it.location.type != 99
    }
}

/**
 * ORs the product classes of all entries into one bitmask; for example, classes 1, 4 and 1 give 5,
 * and a null list or null entries give 0.
 */
object BoardCountMapper : (EntryList?) -> Int {
    override fun invoke(entries: EntryList?): Int {
        var count = 0
        if (entries != null) {
            val list = entries.entries()
            if (list != null) {
                for (entry in list) {
                    count = count or entry.journey.product.productClass
                }
            }
        }
        return count
    }
}

/**
 * Builds the option description text from a StationTableOptionDescriptionProvider using the
 * application's resources; the input must be such a provider.
 */
class OptionDescriptionMapper(private val application: Application) : (Any?) -> CharSequence? {
    override fun invoke(o: Any?): CharSequence? {
        return OptionDescriptionView.buildDescriptionText(o as StationTableOptionDescriptionProvider, application.resources)
    }
}

object OptionVisibleFilter : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean {
        // True only when OptionDescriptionView reports the description as VISIBLE for the given
        // provider.
        return OptionDescriptionView.getDescriptionVisibility(it as StationTableOptionDescriptionProvider) == View.VISIBLE
    }
}
