/*
 * Builds a taxi booking screen with start and destination fields, a preview map, a price line and
 * a book button, all driven by a view model obtained from a ScopedViewModelHost store.
 * createBookingView inflates the layout, attaches click listeners and observes the view model's
 * LiveData, so that visibility, price, button state and the loading and error dialogs follow its
 * values. Each new set of request parameters comes back through setConnectionRequest, which fills
 * the fields and launches TaxiBookingTargetWorker. startCurrentPositionIfRequested consumes a
 * "useCurrentPosition" argument flag to start a position lookup, and onDestroy cancels any lookup
 * still running.
 */
package de.talnolor.tariff.xbook.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.dataflow.ScopedViewModelHost
import de.talnolor.data.Timestamp
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postValue
import de.talnolor.positioning.LocationPositioning
import de.talnolor.utils.livedata.bindEnabled
import de.talnolor.utils.livedata.observeEvent
import ellazo.BookClickListener
import ellazo.BookingScreen
import ellazo.Connection
import ellazo.ConnectionRequestActions
import ellazo.ConnectionRequestViewModel
import ellazo.CurrentPositionCallback
import ellazo.DestinationClickListener
import ellazo.ErrorDialogObserver
import ellazo.ExternalLinkUiBinder
import ellazo.NextbikeBookingDetailsViewModelFactory
import ellazo.ReconstructionParser
import ellazo.RequestParams2
import ellazo.StartClickListener
import ellazo.TabsPagerAdapter
import ellazo.TaxiBookingTargetWorker
import ellazo.provideTalnolorViewNavigation
import kotlinx.coroutines.launch

class TaxiBookingFragment : BookingScreen() {

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    internal val bookingHelper by lazy { ConnectionRequestViewModel(requireContext()) }

    /**
     * Held as a Lazy so callers read .value and create it on demand; creating it also forces
     * bookingHelper and viewModel, and its search dialog callback is set before anyone else can
     * reach it.
     */
    internal val controllerLazy = lazy {
        ConnectionRequestActions(bookingHelper, this, MainConfig.LocationStartMode.ANY_INPUT, requireActivity(), provideTalnolorViewNavigation(), viewModel.conReqParams).apply {
            searchDialogCallback = this@TaxiBookingFragment.viewModel.ConnectionRequestListener()
        }
    }

    /**
     * The store comes from the scope named for this fragment, so the view model lives as long as
     * that scope rather than this fragment instance.
     */
    private val viewModelLazy = lazy {
        val activity = requireActivity()
        val viewModelStore = ScopedViewModelHost.getViewModelStore(activity, this, ScopedViewModelHost.getScopeName(this))
        ViewModelProvider(viewModelStore, NextbikeBookingDetailsViewModelFactory(requireActivity().application, getScreenContext())).get(ExternalLinkTaxiBookingViewModel::class.java)
    }

    /**
     * Null until createBookingView runs, so the safe calls in startCurrentPositionIfRequested do
     * nothing before then.
     */
    internal var dialogHelper: TabsPagerAdapter? = null

    val viewModel: ExternalLinkTaxiBookingViewModel
        get() = viewModelLazy.value

    /**
     * At most one lookup is kept; a new one cancels the previous one first.
     */
    private var currentPositioner: LocationPositioning? = null

    /**
     * Stays null when the layout has no map_preview_container.
     */
    internal var mapViewModel: MapViewModel? = null

    /** Route that the screen shows and books (the tariff's own route, else the link's connection). */
    var bookingRequest: Connection? = null

    var connectionData: Connection? = null

    /**
     * Reading controllerLazy.value creates the controller if needed; with no validator or resolver
     * the result is dropped.
     */
    override fun onPermissionsChanged(result: Map<String, Boolean>) {
        controllerLazy.value.requestValidator?.let { it.currentPositionResolver?.onPermissionStateChange(result) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customContent = true
    }

    override fun onDestroy() {
        // Cancelled before super so no position callback reaches a destroyed fragment.
        currentPositioner?.cancel()
        currentPositioner = null
        super.onDestroy()
    }

    override fun createBookingView(inflater: LayoutInflater, layout: ConstraintLayout?): View {
        val view = inflater.inflate(R.layout.haf_screen_taxibooking, layout, false)
        ReconstructionParser().let { parser ->
            dialogHelper = TabsPagerAdapter(TabsPagerAdapter.Builder(requireContext())
                .apply {
                    parent = this@TaxiBookingFragment
                    dateSelectable = true
                    typeMapper = viewModel.dateTimeData
                    this.parser = parser
                })
                .apply {
                    // Time can be picked, but not a range.
                    timeSelectable = true
                    rangeSelectable = false
                }
        }

        val startTextView: TextView? = view.findViewById<TextView>(R.id.text_input_start)?.apply {
            setOnClickListener(StartClickListener(0, this@TaxiBookingFragment))
        }

        val destinationTextView: TextView? = view.findViewById<TextView>(R.id.text_input_destination)?.apply {
            setOnClickListener(DestinationClickListener(0, this@TaxiBookingFragment))
        }

        // The whole map block is skipped if the container is missing; its descendants are hidden
        // from accessibility services.
        view.findViewById<ViewGroup>(R.id.map_preview_container)?.let { mapContainer ->
            ViewCompat.setImportantForAccessibility(mapContainer, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
            val mapFragment = MapScreen()
            val mapArgs = Bundle()
            mapArgs.putString("de.talnolor.map.ARG_CONFIG_NAME", "preview")
            mapArgs.putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", null)
            mapArgs.putInt("de.talnolor.map.ARG_SIMPLE_FLYOUT_BUTTON_MASK", 0)
            mapArgs.putBoolean("de.talnolor.map.ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION", true)
            mapArgs.putBoolean("de.talnolor.map.ARG_DETAILED_FLYOUT", true)
            mapFragment.arguments = mapArgs
            // The map view model is obtained for the child map fragment, and preview mode is
            // posted as true on it.
            mapViewModel = MapViewModel.forScreen(requireActivity(), mapFragment, null)
                .also { viewModel -> postValue(viewModel.previewMode, true) }

            // Not added to the back stack, so Back does not pop the map; allowing state loss lets
            // the commit run even after state was saved.
            childFragmentManager.beginTransaction().apply {
                disallowAddToBackStack()
                replace(R.id.map_preview_container, mapFragment)
                commitAllowingStateLoss()
            }
        }

        viewModel.externalLink.observe(viewLifecycleOwner, Observer(ExternalLinkUiBinder(this, startTextView, destinationTextView, view)))

        bindVisibility(view.findViewById(R.id.text_connection_duration), viewModel.hasConnection)
        bindVisibility(view.findViewById(R.id.text_connection_distance), viewModel.hasConnection)
        bindVisibility(view.findViewById(R.id.layout_background_connection_travel_infos), viewModel.hasConnection)

        viewModel.tariff.observe(viewLifecycleOwner, Observer {
            // The when sees null for a null tariff or price, true for an empty price and false
            // only for text, so only text such as "12,50" is formatted; both other cases show "-
            // €".
            view.findViewById<TextView>(R.id.text_view_price).text = when (it?.priceText?.isEmpty()) {
                false -> getString(R.string.haf_price_amount, it.priceText)
                else -> "- €"
            }
        })

        view.findViewById<Button>(R.id.button_book).apply {
            setOnClickListener(BookClickListener(this@TaxiBookingFragment))
            // The button is enabled exactly while hasConnection is true.
            this.bindEnabled(viewLifecycleOwner, viewModel.hasConnection)
        }

        // Not cancelable, so the user cannot dismiss the spinner while a connection loads.
        val loadingDialog: AlertDialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(ProgressBar(requireContext()))
            .create()

        viewModel.loadingConnection.observe(viewLifecycleOwner, Observer {
            if (it) loadingDialog.show()
            else loadingDialog.dismiss()
        })
        // Dismissed when the view is destroyed, so the dialog never outlives the view that owns
        // it.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) loadingDialog.dismiss()
        })

        viewModel.errorLoadingConnection.observeEvent(viewLifecycleOwner, observer = ErrorDialogObserver(this))

        // Each new request value refreshes the fields and target through setConnectionRequest.
        viewModel.conReqParams.requestLiveData.observe(viewLifecycleOwner, Observer {

            setConnectionRequest(it)
        })

        return view
    }

    /** Shows the request's start and destination in their fields; the preview map zooms to the one of them that is set. */
    fun setConnectionRequest(params: RequestParams2) {
        // A null start or target name clears that field.
        view?.findViewById<TextView>(R.id.text_input_start)?.text = params.start?.name
        view?.findViewById<TextView>(R.id.text_input_destination)?.text = params.target?.name
        // Runs in the view's lifecycle scope, so the worker is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { TaxiBookingTargetWorker(params, this@TaxiBookingFragment).run() }
    }

    override fun onHidden() {}

    override fun startCurrentPositionIfRequested() {
        // Refreshes the date and time helper before the flag is checked, whether or not the flag
        // is set.
        dialogHelper?.refresh()

        arguments?.let { args ->
            if (args.getBoolean("useCurrentPosition")) {
                val callback = CurrentPositionCallback(0, this)
                currentPositioner?.let { it.cancel() }
                // Any lookup already running is cancelled before the new one starts.
                currentPositioner = requireContext()
                    .let { LocationPositioning(it, callback, 100) }
                    .also {
                        it.start()
                    }
                dialogHelper?.let {
                    // The date applied is a fresh Timestamp moved forward by five minutes.
                    val journeyOptionsTimestamp = Timestamp()
                    journeyOptionsTimestamp.addMinutes(5)
                    it.applyDate(journeyOptionsTimestamp)
                }

                // Removing the flag makes the lookup run once; later calls find no flag and only
                // refresh.
                args.remove("useCurrentPosition")
            }
        }
    }
}
