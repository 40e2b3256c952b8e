/*
 * Shows a circle of location candidates and a drag-and-drop avatar, and starts route requests from
 * the current position or from chosen locations. Its view model comes from a store scoped under
 * "kids", so other screens using that scope can share its data. A route request runs as a
 * RouteRequestTask in the view model scope. The validator callback handles each outcome: failures
 * either reopen start or target selection or show a toast and reset the avatar, while success
 * checks client info, restarts the location search and navigates to the overview screen.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import de.talnolor.app.dataflow.ScopedViewModelHost
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.app.menu.actions.ShowEmergencyMenuAction
import de.talnolor.data.Location
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.planner.request.kids.AvatarLayoutObserver
import de.talnolor.planner.request.kids.SelectionAdapter
import de.talnolor.ui.draganddrop.DragAndDropLayout
import de.talnolor.ui.view.CircularLayout
import de.talnolor.utils.ClientInfoUtils
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.showToast
import de.talnolor.utils.hafRequireViewById
import de.talnolor.utils.setVisible
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory
import de.talnolor.utils.livedata.Event
import kotlinx.coroutines.launch
import kotlin.Unit

class DialRequestScreen : BaseMenuFragment() {

    /**
     * The store comes from ScopedViewModelHost under the key "kids", so the view model's lifetime
     * follows that scope rather than this fragment alone; the factory receives the fragment
     * arguments, or an empty Bundle when there are none.
     */
    private val viewModel: DialRequestViewModel by createViewModelLazy(
        DialRequestViewModel::class,
        storeProducer = { ScopedViewModelHost.getViewModelStore(requireActivity(), this, "kids") },
        factoryProducer = {
            BundledAndroidViewModelFactory(requireActivity().application, arguments ?: Bundle())
        }
    )
    /**
     * Assigned in onViewCreated, so calling resetAvatar before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dragAndDropLayout: DragAndDropLayout
    /**
     * onPermissionsResult forwards permission results to this holder's resolver and drops them
     * while it is null.
     */
    internal var permissionHelper: PermissionStateHolder? = null
    private var routeRequested: Boolean = false
    /**
     * hideWaitingOverlay cancels this job and waits for it to finish before hiding the overlay
     * view.
     */
    internal var overlayJob: LoaderJob<Unit>? = null

    /**
     * Both branches launch on the activity's lifecycleScope rather than the fragment's, and both
     * end by hiding the waiting overlay.
     */
    internal val requestValidatorCallback = object : LocationResolveTask.Callback {
        override fun onResolveFailed(
            params: TalnolorRequest?, reason: ValidationReason, location: Location?
        ) {
            //The validation has been interrupted, so handle the reason and hide the waiting overlay.
            requireActivity().lifecycleScope.launch {
                // Params must be RequestParams2, otherwise a ClassCastException is thrown and the
                // overlay stays visible.
                val requestParams = params as RequestParams2
                // Wrapping the reason in a ValidationException sends it through the
                // reason-specific branch of handleRequestError.
                handleRequestError(ValidationException(reason, requestParams, location))
                hideWaitingOverlay()
            }
        }

        override fun onLocationsReady(params: TalnolorRequest) {
            //Validation is complete, the client info is checked before the search starts.
            requireActivity().lifecycleScope.launch {
                // A successful check continues with checkClientInfoAndReset, while any failure
                // takes handleRequestError's non-validation path, which shows a toast and resets
                // the avatar.
                ClientInfoChecker.checkClientInfo(requireContext())
                    .onSuccess {
                        checkClientInfoAndReset()
                    }.onFailure {
                        handleRequestError(it)
                    }
                // Runs after either outcome, so the overlay is hidden only once the reset and
                // navigation have completed.
                hideWaitingOverlay()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        title = requireContext().getString(R.string.haf_title_dial_request)
        defaultMenuActionsEnabled = true

        addSimpleMenuAction(
            R.string.haf_action_dial_edit_favorites,
            R.drawable.haf_ic_edit_push,
            0,
            EditFavoritesAction(this, 1)
        )
        // the emergency action that showTooltips points its tooltip at (its menu item)
        addMenuAction(ShowEmergencyMenuAction(FavoriteStatusListener(this)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.haf_screen_dial_request, container, false)
    }

    /**
     * Safe calls make this a no-op when there is no holder or no resolver.
     */
    override fun onPermissionsResult(result: Map<String, Boolean>) {
        permissionHelper?.resolver?.onPermissionStateChange(result)
    }

    /**
     * Nothing is added when there is no tooltip builder. A fresh ShowEmergencyMenuAction is built
     * here only to read its key, visibility and item id. Its tooltip is added only when it shows
     * as an action, has a key and is not already pending, which prevents duplicates across
     * repeated resumes.
     */
    private fun showTooltips() {
        getTooltipBuilder()?.let {
            with(ShowEmergencyMenuAction(FavoriteStatusListener(this))) {
                val key = tooltipKey
                if (showAsActionIfRoom && key != null) {
                    getTooltipBuilder()?.let { builder ->
                        if (builder.pending.none { tooltip -> key == tooltip.name })
                            builder.addTooltip(
                                key,
                                2,
                                null,
                                itemId,
                                null, 0, null
                            )
                    }
                }
            }
            // The screen tooltip is added on every call; requestRoute later dismisses it using the
            // same string key.
            it.addTooltip(
                getString(R.string.haf_tooltip_dial_screen_key),
                1, null,
                0, null, 1, null
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, which is why showTooltips checks for pending emergency tooltips
        // before adding one.
        showTooltips()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both views are cast directly, so a layout with a different view type under these ids
        // throws ClassCastException.
        dragAndDropLayout = view.hafRequireViewById(R.id.kidsapp_drag_and_drop_container) as DragAndDropLayout
        val circularLayout = view.hafRequireViewById(R.id.kidsapp_selection_circle) as CircularLayout
        //Places the avatar at its default position after every layout of the selection circle
        val lifecycleOwner = viewLifecycleOwner
        // The avatar observer and listener are only registered while the view lifecycle is not
        // destroyed.
        if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val avatarPositionListener = LayoutChangeListener(dragAndDropLayout, circularLayout)
            lifecycleOwner.lifecycle.addObserver(
                AvatarLayoutObserver(circularLayout, avatarPositionListener)
            )
            circularLayout.addOnLayoutChangeListener(avatarPositionListener)
        }

        // Stays at 5 when the config value is missing or not numeric: a null string makes parseInt
        // throw NumberFormatException, which is caught. For example "8" gives 8, while "abc" gives
        // 5.
        var maxItemCount = 5
        try {
            maxItemCount = Integer.parseInt(MainConfig.instance.getString("TAKEMETHERE_MAX_ITEM_COUNT", null))
        } catch (e: Exception) {
            //keeps the default item count
        }

        val selectionAdapter = SelectionAdapter(maxItemCount, context)
        // Click search is on by default; when the config disables it, no selection listener is set
        // on the adapter.
        if (MainConfig.instance.getBoolean("KIDSAPP_ENABLE_CLICKSEARCH", true)) {
            selectionAdapter.selectionListener = LocationCandidateListener()
        }
        val listener = DelegatingListener(this)
        dragAndDropLayout.setDragAndDropEventListener(listener)

        (requireView().hafRequireViewById(R.id.kidsapp_selection_circle) as CircularLayout).apply {
            setFixedChildCount(selectionAdapter.itemCount)
            // Adds half of one item's angular slice to 270 degrees. With 5 items, 360f / 5 / 2 =
            // 36, giving a start angle of 306. The division is floating point, so an item count of
            // 0 yields Infinity rather than throwing.
            val offset = 270 + 360f / selectionAdapter.itemCount / 2
            setStartAngle(offset)
            setAdapter(selectionAdapter)
        }

        // All three observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed and are registered again on the next onViewCreated.
        viewModel.adapterData.observe(
            viewLifecycleOwner,
            ListConsumer(selectionAdapter)::invoke
        )
        viewModel.refreshSignal.observe(
            viewLifecycleOwner,
            FragmentRefresher(this)
        )
        viewModel.selectionChanges.observe(
            viewLifecycleOwner,
            SelectionChangeListener(this)
        )
    }

    /**
     * The overlay is looked up first and may be null once the view is gone; in that case only the
     * job is cancelled and awaited.
     */
    private suspend fun hideWaitingOverlay() {
        val overlay = view?.findViewById<View>(R.id.kids_overlay_waiting)
        overlayJob?.run {
            cancel()
            join()
        }
        if (overlay != null) {
            overlay.setVisible(false)
        }
    }

    /**
     * Runs in order: the server-side client info is evaluated as DENIED, the location store is
     * cleared and searched again with the current params, and then the app navigates to
     * KidsAppOverviewScreen.
     */
    private suspend fun checkClientInfoAndReset() {
        ClientInfoUtils.evaluateServersideClientInfo(
            requireActivity(),
            PermissionResult.PermissionStatus.DENIED
        )
        // Throws if the holder's value is null or is not RequestParams2.
        val params = viewModel.requestParamsHolder.value as RequestParams2
        viewModel.locationStore.run {
            clear()
            search(params)
        }
        provideTalnolorViewNavigation()
            .navigate(KidsAppOverviewScreen(), 7)
    }

    private fun handleRequestError(throwable: Throwable) {

        // Any other error, such as a failed client info check, is shown to the user and the
        // avatar goes back to its default position.
        if (throwable !is ValidationException) {
            showToast(activity, ErrorMessageFormatter.formatErrorForOutput(activity, throwable))
            resetAvatar()
            return
        }

        val reason = throwable.reason
        val params = throwable.params

        //Reasons that are resolved by choosing another location
        when (reason) {
            ValidationReason.INPUT_INCOMPLETE_START -> {
                showLocationSearch(params, true)
            }

            ValidationReason.INPUT_INCOMPLETE_TARGET -> {
                showLocationSearch(params, false)
            }

            // The failed location decides the side. If it equals params.start, start selection
            // reopens; any other location, including null when start is non-null, reopens target
            // selection.
            ValidationReason.LOCATION_UNKNOWN -> {
                showLocationSearch(params, throwable.location == params.start)
            }

            else -> {
                // Any other reason is formatted together with the failing location.
                showToast(activity, ErrorMessageFormatter.formatErrorForOutput(activity, reason, throwable.location))

                resetAvatar()
            }
        }
    }

    /** The avatar goes back to its default position. */
    fun resetAvatar() {
        //Reset the avatar to its default position
        with(dragAndDropLayout) {
            // Moves the avatar back to the layout's default coordinates and brings it to the front
            // so it is drawn above sibling views, then requests a layout and redraw.
            val x = avatarDefaultX
            val y = avatarDefaultY
            avatarView.x = x
            avatarView.y = y
            avatarView.bringToFront()
            requestLayout()
            invalidate()
        }
    }

    /**
     * Dismisses the dial screen tooltip and launches a RouteRequestTask on viewModelScope, so the
     * request is not tied to this fragment's view lifecycle.
     */
    fun requestRoute(start: Location, destination: Location) {
        getTooltipBuilder()?.dismissByKey(
            getString(
                R.string.haf_tooltip_dial_screen_key
            )
        )
        routeRequested = true
        viewModel.viewModelScope.launch {
            RouteRequestTask(
                viewModel,
                start,
                destination
            ).run()
        }
    }

    fun showLocationSearch(
        params: RequestParams2,
        isStartSelection: Boolean
    ) {

        // The result key matches the side being edited, and the listener keeps the original params
        // so that side can be combined with the chosen location.
        if (isStartSelection) FragmentResultManager.setFragmentResultListener(
            "connectionStartLocationSelection",
            this,
            DialRequestLocationSearchResultListener(this, params)
        )
        else FragmentResultManager.setFragmentResultListener(
            "connectionTargetLocationSelection",
            this,
            DialRequestLocationSearchResultListener(this, params)
        )

        val context = requireContext()
        val navController = provideTalnolorViewNavigation()

        if (isStartSelection) {
            ConnectionNavigator.openStartSelection(
                context,
                navController,
                params,
                false
            )
        } else {
            ConnectionNavigator.openTargetSelection(
                context,
                navController,
                params,
                false
            )
        }
    }

    /**
     * Ignores null candidates and candidates without a location; otherwise it requests a route
     * from the current device position to the candidate's location.
     */
    inner class LocationCandidateListener : SelectionAdapter.SelectionListener {
        override fun onCandidateSelected(candidate: SmartLocationCandidate?) {
            candidate?.location?.let {
                requestRoute(
                    LocationUtils.createCurrentPosition(requireContext()),
                    it
                )

            }
        }

        /**
         * Cancelling a selection needs no action here.
         */
        override fun onCancelled() {}

    }
}
