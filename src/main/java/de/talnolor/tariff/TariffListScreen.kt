/*
 * Shows a list of tariffs that can be opened from a connection, a location, an info box or search
 * parameters, with filter rows, a variant spinner and messages above the list. onAttach reads the
 * arguments and picks one loader, header adapter and view model for the rest of the screen's life.
 * onCreateView inflates the views and binds them to that view model's LiveData, then starts the
 * first load. Filter changes land in the shared filter state held in tariffState, and the list
 * adapter is rebuilt from the view model's current tariff data.
 */
package de.talnolor.tariff

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.JsonParser

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.data.TariffVariant
import de.talnolor.tariff.filters.config.TariffFilter
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.ExpandableHeaderView
import de.talnolor.utils.getResourceStringByName
import de.talnolor.utils.showToast
import de.talnolor.utils.setVisible
import de.talnolor.utils.getLocation
import de.talnolor.utils.livedata.bindEnabled
import de.talnolor.utils.livedata.bindVisibleOrGone
import de.talnolor.utils.getJsonXParcelable

import androidx.activity.OnBackPressedCallback
import ellazo.BaseScreenFragment
import ellazo.ConnectionHeaderAdapter
import ellazo.ConnectionTariffLoader
import ellazo.ConnectionTariffViewModel
import ellazo.HiddenHeaderScreen
import ellazo.TalnolorRequest
import ellazo.InfoBoxTariffViewModel
import ellazo.LocationTariffLoader
import ellazo.LocationTariffViewModel
import ellazo.MessageClickListener
import ellazo.MessageContainerProvider
import ellazo.NavigationMessageAdapter
import ellazo.RequestParams2
import ellazo.TarifSearchRequestLoader
import ellazo.SearchTariffViewModel
import ellazo.JsonConnection
import de.talnolor.tariff.TariffFilterBinder
import ellazo.TariffFilterClickListener
import ellazo.TariffFilterInfo
import ellazo.TariffFilterSelectionListener
import ellazo.TariffRadioListener
import ellazo.TariffFilterText
import ellazo.TariffHeaderAdapter
import ellazo.TariffInfoBoxHeader
import ellazo.InfoBoxTariffLoader
import ellazo.TariffFilterViewModel
import ellazo.TariffLocationHeader
import ellazo.TariffSearchParams
import ellazo.TariffViewModel
import ellazo.provideTalnolorViewNavigation

import java.io.StringReader
import java.util.Locale

/**
 * Both onAttach and onCreateView must run, in that order, because onCreateView uses the lateinit
 * loader, header and view model that onAttach assigns.
 */
class TariffListScreen : BaseScreenFragment(), TariffFilterSelectionListener {

    /**
     * Holds the last filter state delivered by the loader's uiState. It stays null until the first
     * emission, and until then onFilterSelected stores nothing.
     */
    private var tariffState: TariffFilterInfo? = null

    private var swipeRefresh: SwipeRefreshLayout? = null

    private var variantSelectionLayout: LinearLayout? = null
    private var variantSpinner: Spinner? = null

    /**
     * Assigned in onAttach together with tariffLoader, and the view model wraps that same loader,
     * so both always refer to one data source.
     */
    internal lateinit var tariffScreenViewModel: TariffViewModel

    /**
     * Starts disabled, so back navigation keeps its default behaviour unless onAttach finds the
     * modal flag set.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    private lateinit var headerAdapter: TariffHeaderAdapter
    private lateinit var refreshMenuAction: RefreshMenuAction

    private var filterHeaderView: ExpandableHeaderView? = null
    private var filterContainer: ViewGroup? = null
    private var loadingProgress: ProgressBar? = null
    private var tariffList: RecyclerView? = null
    private var tariffAdapter: TariffListAdapter? = null
    private var upperMessageList: CustomListView? = null

    /**
     * The loader whose uiState feeds the filter rows and whose update() starts every load, refresh
     * and pull-to-refresh.
     */
    private lateinit var tariffLoader: TariffFilterViewModel

    /**
     * Read once when the fragment is constructed, so a configuration change after that has no
     * effect on this instance.
     */
    private val isSimpleMode: Boolean = MainConfig.instance.tariffLayoutMode == MainConfig.TariffLayoutMode.SIMPLE

    init {
        setTitle(R.string.haf_nav_title_tariff)
        defaultMenuActionsEnabled = true
    }

    /**
     * Stores the option at index as the chosen String for the filter's category. The cast fails if
     * the option is not a String. A persistent filter is also written to defaults. The event is
     * tracked and the items are rebuilt even when tariffState is still null.
     */
    override fun onFilterSelected(filter: TariffFilter, index: Int) {
        tariffState?.tariffFilterState?.apply {
            val selectedValue = filter.options[index] as String
            selectedValues[filter.category] = selectedValue

            if (filter.isPersistent) {
                defaults.put(filter.category, selectedValue)
            }
        }

        // Lowercasing with Locale.ROOT keeps the tracked type the same on every device language.
        Webbug.trackEvent("tarifffilter-selected", Webbug.KeyValue("type", filter.category.lowercase(Locale.ROOT)))

        tariffAdapter?.buildItems()
    }

    /**
     * If the arguments are missing, none of the lateinit fields are set, and the access to
     * tariffLoader below fails.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let { parameters ->
            val connectionJson = parameters.getString("de.talnolor.tariff.TariffListScreen.EXTRA_CONNECTION")

            val location = parameters.getLocation("de.talnolor.tariff.TariffListScreen.EXTRA_LOCATION")

            val infoBox = parameters.getJsonXParcelable("de.talnolor.tariff.TariffListScreen.EXTRA_TRF_INFO_BOX", TariffInfoBox.serializer())

            val searchParameters = parameters.getParcelable<TariffSearchParams>("de.talnolor.tariff.TariffListScreen.EXTRA_TRF_SEARCH_PARAMS")

            val isModalTariff = parameters.getBoolean("de.talnolor.tariff.TariffListScreen.EXTRA_MODAL")
            // In modal mode, back finishes the whole activity instead of leaving only this screen.
            backPressedCallback.isEnabled = isModalTariff

            // Checked in this order, so the first extra present wins: for example, a connection
            // plus search parameters gives a connection screen. If none is present, an exception
            // is thrown.
            when {
                connectionJson != null -> {
                    val requestParams = TalnolorRequest.deserialize(parameters.getString("de.talnolor.tariff.TariffListScreen.EXTRA_REQ_PARAMS")) as RequestParams2
                    val connection = JsonConnection(JsonParser().parse(StringReader(connectionJson)).asJsonObject)

                    tariffLoader = ConnectionTariffLoader(this, requireContext(), provideTalnolorViewNavigation(), connection)
                    headerAdapter = ConnectionHeaderAdapter(connection, requestParams)
                    tariffScreenViewModel = ConnectionTariffViewModel(tariffLoader)
                }

                location != null -> {
                    // The location must carry a tariff; otherwise the !! throws.
                    tariffLoader = LocationTariffLoader(requireContext(), provideTalnolorViewNavigation(), location.tariff!!)
                    headerAdapter = TariffLocationHeader(requireContext(), location)
                    tariffScreenViewModel = LocationTariffViewModel(tariffLoader)
                }

                infoBox != null -> {
                    var infoBoxGroup = parameters.getJsonXParcelable("de.talnolor.tariff.TariffListScreen.EXTRA_TRF_INFO_BOX_GRP_DEF", TariffInfoBoxGroupDef.serializer())

                    // The group definition is kept only when this flag is set; the default is
                    // false. Without it the header gets a null group.
                    if (!MainConfig.instance.getBoolean("TARIFFSCREEN_SWIPABLE_BOXES", false)) {
                        infoBoxGroup = null
                    }

                    val tariffHeader = TariffInfoBoxHeader(infoBox, infoBoxGroup)
                    // The loader and the view model both take the header's selected box, not the
                    // raw argument, so they agree on which box is shown.
                    val infoBoxLoader = InfoBoxTariffLoader(requireContext(), tariffHeader.selectedInfoBox)
                    tariffLoader = infoBoxLoader
                    tariffScreenViewModel = InfoBoxTariffViewModel(infoBoxLoader, tariffHeader.selectedInfoBox)
                    headerAdapter = tariffHeader
                }

                searchParameters != null -> {
                    headerAdapter = HiddenHeaderScreen()
                    val searchLoader = TarifSearchRequestLoader(requireActivity(), this, provideTalnolorViewNavigation(), searchParameters, isModalTariff)
                    tariffLoader = searchLoader
                    tariffScreenViewModel = SearchTariffViewModel(searchLoader)
                }

                else -> throw IllegalArgumentException("Insufficient screen parameters provided")
            }
        }

        // Registered with the fragment as owner, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // The observer is bound to the fragment, not its view, but LiveData only delivers while
        // the owner is started, which comes after onCreateView has set filterContainer.
        tariffLoader.uiState.observe(this) { tariffFilterInfo: TariffFilterInfo ->
            tariffState = tariffFilterInfo
            // Filter rows are rebuilt only when tariff data has already arrived. Otherwise only
            // the list is set up, and the header visibility is left as it was.
            tariffScreenViewModel.tariffLiveData.value?.let { tariffInfo: TariffList ->
                val hasFilter = TariffFilterBinder(tariffInfo.tariffGroups, tariffFilterInfo.config, tariffFilterInfo.tariffFilterState, this).run {
                    var hasVisibleFilter = false
                    val filterConfig = tariffFilterInfo.config

                    // Filters are drawn only when the first tariff of the first group has filter
                    // values. If it has none, the old rows are not removed and the header is
                    // hidden.
                    if (tariffInfo.tariffGroups.isNotEmpty() && tariffInfo.tariffGroups[0].tariffs.isNotEmpty() && tariffInfo.tariffGroups[0].tariffs[0].filterValues.isNotEmpty()) {
                        val container = filterContainer!!
                        container.removeAllViews()
                        val layoutInflater = LayoutInflater.from(container.context)

                        for (filterGroup in filterConfig.getFilters()) {
                            // An empty group adds no row and does not count as a visible filter.
                            if (filterGroup.isEmpty()) {
                                continue
                            }

                            val listFilterContainer = layoutInflater.inflate(R.layout.haf_tariff_filter_row, container, false) as ViewGroup

                            filterGroup.forEach { filter ->
                                when(filter.appearance)  {
                                    TariffFilter.UI.SELECTION -> {
                                        val filterView = layoutInflater.inflate(R.layout.haf_tariff_filter_selection, listFilterContainer, false)
                                        listFilterContainer.addView(filterView)

                                        val prefix = filterView.findViewById<TextView>(R.id.text_tariff_filter_label)
                                        prefix.text = TariffFilterText.labelFor(prefix.context, filter)

                                        val filterValues = TariffFilterText.optionsFor(layoutInflater.context, filter)

                                        val indexView = filterView.findViewById<TextView>(R.id.text_tariff_filter_value)
                                        // The binder's selection gives the index of the current
                                        // option, which picks the label shown for it.
                                        indexView.text = filterValues[selection.getSelectedIndex(filter)]

                                        // Inside run, this is the binder, so clicks go through the
                                        // binder, which was built with the fragment as its
                                        // listener.
                                        filterView.setOnClickListener(TariffFilterClickListener(this, filter, indexView, filterValues))
                                    }

                                    TariffFilter.UI.SWITCH -> {
                                        val filterView = layoutInflater.inflate(R.layout.haf_tariff_filter_switch, listFilterContainer, false) as RadioGroup
                                        listFilterContainer.addView(filterView)

                                        // A switch maps onto exactly two radio buttons, so any
                                        // other option count stops the build with an exception.
                                        if (filter.options.size != 2) {
                                            throw NoWhenBranchMatchedException("filter ${filter.category} has an invalid number of options for appearance SWITCH")
                                        }

                                        val filterValues = TariffFilterText.optionsFor(layoutInflater.context, filter)

                                        // A switch always has exactly two radio buttons
                                        for (index in 0 until 2) {
                                            val option = filterView.findViewById<RadioButton>(TariffFilterBinder.radioButtonIds[index])
                                            option.text = filterValues[index]
                                            // The description resource name is built from category
                                            // and option and then lowercased. For example,
                                            // category CLASS with option FIRST gives
                                            // haf_tariff_filter_option_desc_class_first.
                                            option.contentDescription = option.context.getResourceStringByName(String.format("haf_tariff_filter_option_desc_%s_%s", filter.category, filter.options[index]).lowercase(Locale.ROOT), -1)
                                        }

                                        // The selected index picks the button id. For example,
                                        // index 1 checks the second radio button.
                                        val indexToSetChecked = TariffFilterBinder.radioButtonIds[selection.getSelectedIndex(filter)]
                                        filterView.check(indexToSetChecked)
                                        // The listener is set after check(), so the initial check
                                        // is not reported as a user choice.
                                        filterView.setOnCheckedChangeListener(TariffRadioListener(this, filter))
                                    }
                                }
                            }

                            container.addView(listFilterContainer)

                            hasVisibleFilter = true
                        }

                    }

                    // This is the result of run, which decides whether the filter header is
                    // visible.
                    hasVisibleFilter
                }
                filterHeaderView.setVisible(hasFilter)
            }
            setupTariffList()
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        // The style must be applied before inflation so that the inflated views resolve the simple
        // or default tariff attributes. The true argument forces it over existing values.
        requireContext().theme.applyStyle(
                if (isSimpleMode) R.style.HaConTheme_SimpleTariff else R.style.HaConTheme_DefaultTariff, true
        )

        val rootView = layoutInflater.inflate(R.layout.haf_screen_tariff_list, viewGroup, false) as ViewGroup

        tariffList = rootView.findViewById(R.id.list_tariff_view)
        loadingProgress = rootView.findViewById(R.id.progress_load_tariffs)
        filterContainer = rootView.findViewById(R.id.container_tariff_filters)
        upperMessageList = rootView.findViewById(R.id.rt_upper_message_list)
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh)
        variantSelectionLayout = rootView.findViewById(R.id.tariff_variant_selection)
        variantSpinner = rootView.findViewById(R.id.spinner_selected_tariff_variant)

        filterHeaderView = rootView.findViewById(R.id.header_tariff_filters)
        // Two expand callbacks are added: one scrolls the tariff list, the other only tracks the
        // expand state.
        filterHeaderView?.let { filterHeader ->
            filterHeader.expandCallbacks.add(ExpandableHeaderView.RecyclerScrollListener(tariffList))
        }
        filterHeaderView?.let { filterHeader ->
            filterHeader.expandCallbacks.add(ExpandTrackingListener())
        }

        // headerAdapter was chosen in onAttach, for example the hidden header for a search.
        headerAdapter.inflateHeader(rootView.findViewById(R.id.header_container))

        // Each new tariff value replaces the list adapter. The same thing also happens after each
        // filter state update.
        tariffScreenViewModel.tariffLiveData.observe(viewLifecycleOwner) {
            setupTariffList()
        }

        loadingProgress.bindVisibleOrGone(viewLifecycleOwner, tariffScreenViewModel.forwardEnabled)
        tariffList.bindVisibleOrGone(viewLifecycleOwner, tariffScreenViewModel.hasSelectedTariff)
        variantSelectionLayout.bindVisibleOrGone(viewLifecycleOwner, tariffScreenViewModel.hasTariffItems)

        // Pull-to-refresh is enabled only while the view model reports isReturnTrip.
        swipeRefresh?.bindEnabled(viewLifecycleOwner, tariffScreenViewModel.isReturnTrip)

        // The refresh indicator follows backwardEnabled, so it stops spinning when that turns
        // false, not when the gesture ends.
        tariffScreenViewModel.backwardEnabled.observe(viewLifecycleOwner) { backwardLoading ->
            swipeRefresh?.isRefreshing = backwardLoading
        }

        // The header is refreshed before the reload, so both show the new request.
        swipeRefresh?.setOnRefreshListener {
            headerAdapter.refresh()
            tariffLoader.update()
        }

        variantSpinner?.onItemSelectedListener = VariantSelectionListener(tariffScreenViewModel)

        // Each time the view is created a load starts, so returning from the back stack reloads
        // the tariffs.
        tariffLoader.update()

        // The refresh action is created once and reused. It is added while the state is true and
        // removed on false or null, but only if it was ever created.
        tariffScreenViewModel.returnTripState.observe(viewLifecycleOwner) { isReturnTrip ->
            val hasRefreshAction = ::refreshMenuAction.isInitialized

            if (isReturnTrip == true) {
                if (!hasRefreshAction) {
                    refreshMenuAction = RefreshMenuAction(0) {
                        headerAdapter.refresh()
                        tariffLoader.update()
                    }
                }

                addMenuAction(refreshMenuAction)
            } else {
                if (hasRefreshAction) {
                    removeMenuAction(refreshMenuAction)
                }
            }
        }

        // The message goes into the existing adapter first. A toast is shown only when that
        // adapter already has results and the message is non-empty. Otherwise the message reaches
        // the user only through the rebuilt list items.
        tariffScreenViewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage: String? ->
            tariffAdapter?.apply {
                this.errorMessage = errorMessage
                buildItems()
            }

            val adapter = tariffAdapter

            if (adapter != null && (adapter.hasResults) && errorMessage != null && errorMessage.isNotEmpty()) {
                showToast(requireContext(), errorMessage)
            }
        }

        // The spinner is filled only when some variant has no tariff context, and that entry is
        // preselected. For example, with [A(ctx), B(null), C(ctx)], index 1 is selected.
        tariffScreenViewModel.tariffList.observe(viewLifecycleOwner) { variants: List<TariffVariant>? ->
            val hasVariants = variants?.any { it.tariffContext == null } == true

            if (hasVariants && variants != null) {
                val variantAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, variants)
                variantSpinner?.adapter = variantAdapter

                val indexToSelect = variants.indexOfFirst { it.tariffContext == null }
                variantSpinner?.setSelection(indexToSelect)
            }
        }

        variantSpinner.bindVisibleOrGone(viewLifecycleOwner, tariffScreenViewModel.hasNoTariffs)

        rootView.findViewById<View>(R.id.text_variant_selection_error).bindVisibleOrGone(viewLifecycleOwner,
                tariffScreenViewModel.isNotAvailable)

        return rootView
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "tariff-overview")
    }

    /**
     * Builds a new list adapter from the view model's current value each time. It is called from
     * both the tariff observer and the filter state observer.
     */
    private fun setupTariffList() {
        val tariffInfo = tariffScreenViewModel.tariffLiveData.value
        val messageProvider = MessageContainerProvider.getInstance(requireContext())

        upperMessageList?.apply {
            val screenContext = this@TariffListScreen.context
            setAdapter(NavigationMessageAdapter(screenContext, messageProvider.getContainer("TariffDetailsHeader"), tariffInfo))
            setOnItemClickListener(MessageClickListener(requireContext()))
            // The upper message list is hidden when its container has no messages for this tariff.
            visibility = if (adapter.count > 0) View.VISIBLE else View.GONE
        }

        // Filter state is handed to the list only when the current state reports a valid filter;
        // otherwise the list gets null.
        val tariffFilterState = tariffState?.takeIf { it.hasValidFilter }?.tariffFilterState
        val externalLinkClickListener = ExternalLinkClickListener(requireActivity(), provideTalnolorViewNavigation())
        // GROUPED is used when the configuration does not set a list mode.
        val tariffListMode = MainConfig.instance.getTariffListMode("TARIFFSCREEN_TARIFF_LIST_MODE", MainConfig.TariffListMode.GROUPED)

        tariffAdapter = TariffListAdapter(requireContext(), tariffInfo, true, tariffFilterState, externalLinkClickListener, tariffListMode)
        tariffList?.adapter = tariffAdapter
    }

    /**
     * Tracks only the expand and collapse state of the filter header; it changes nothing on
     * screen.
     */
    private class ExpandTrackingListener :
            ExpandableHeaderView.ExpandStateListener {
        override fun onExpanded() {
            Webbug.trackEvent("tarifffilter-expand-pressed", Webbug.KeyValue("state", "expanded"))
        }

        override fun onCollapsed() {
            Webbug.trackEvent("tarifffilter-expand-pressed", Webbug.KeyValue("state", "collapsed"))
        }
    }

    /**
     * Turns a spinner choice into a new search with that variant's tariff context.
     */
    private class VariantSelectionListener(private val viewModel: TariffViewModel) : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
            // This is the index of the entry without a context, or -1 when the list is missing. In
            // the example above it is 1, so the preselection done by the observer returns here.
            val additionalVariantOffset = viewModel.tariffList.value?.indexOfFirst { it.tariffContext == null } ?: -1

            // Selecting the entry without a tariff context triggers no reload
            val alreadyNotified = position == additionalVariantOffset
            if (alreadyNotified) {
                return
            }

            // If the list is missing, the selected variant is null.
            val selectedVariant = viewModel.tariffList.value?.get(position)?.tariffContext

            val loader = viewModel.tariffLoader

            // Only a search loader reloads, and only when the context really changes. Choosing C
            // in the example sets C's context and calls update(), while choosing C again does
            // nothing.
            val shouldNotify = loader is TarifSearchRequestLoader && loader.searchParams.tariffContext != selectedVariant

            if (shouldNotify) {
                loader.searchParams.tariffContext = selectedVariant
                loader.update()
            }
        }

        /**
         * Clearing the selection leaves the current search parameters unchanged.
         */
        override fun onNothingSelected(parentView: AdapterView<*>?) {}
    }

}
