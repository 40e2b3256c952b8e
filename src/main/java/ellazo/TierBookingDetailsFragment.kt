/*
 * Shows an active vehicle rental and lets the user pause, resume or end it, or open the map. The
 * view model lives in the activity's store under a key made from the fragment's scope name plus
 * the current stack tag. createContentView binds every view to the view model's LiveData, and
 * button clicks post order updates with fixed action strings. Ending the ride or opening the map
 * first runs the position resolver. The map screen's fragment result, registered in onAttach, then
 * posts END_USAGE with the returned location. onPause cancels whatever update job the view model
 * is running.
 */
package ellazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelLazy
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.app.dataflow.ScopedViewModelHost
import de.talnolor.spf.viewmodel.TierBookingDetailsViewModel
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.StringUtils
import de.talnolor.utils.extension.getDateString
import de.talnolor.utils.extension.getTimeString
import de.talnolor.utils.livedata.and
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.millisToZonedDateTime
import kotlin.Unit

class TierBookingDetailsFragment : BookingFragment() {
    /**
     * The store key appends the current stack's tag, so each navigation stack gets its own
     * instance; with no current stack the key ends in the text "null".
     */
    @get:JvmName("tierViewModel")
    val viewModel: TierBookingDetailsViewModel by ViewModelLazy(
        TierBookingDetailsViewModel::class,
        {
            ScopedViewModelHost.getViewModelStore(
                requireActivity(),
                this,
                ScopedViewModelHost.getScopeName(this) + navigator.currentStack?.getTag()
            )
        },
        { NextbikeBookingDetailsViewModelFactory(requireActivity().application, SpfService(requireContext())) }
    )

    override fun getViewModel(): TierBookingDetailsViewModel = viewModel

    /**
     * Created on first use, so permissionsRequest must be set by then or the !! throws; permission
     * results arrive through onPermissionsResult.
     */
    internal val permissionResolver by lazy {
        CurrentPositionResolver(
            requireActivity(),
            permissionsRequest!!,
            null,
            LocationPickListener(this),
            0
        )
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        permissionResolver.onPermissionStateChange(result)
    }

    /**
     * Holds the finishTrip flag of the most recent openMap call.
     */
    internal var pendingAction: Boolean = false

    init {
        // Set in the constructor, before any lifecycle callback runs.
        initStopTracking = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The formatter needs a Context, so it is created in onAttach, where requireContext first
        // succeeds.
        viewModel.formatter = BookingFormatter(requireContext())

        // Receives the location the map screen returns and ends the usage at that position.
        val onFinishTrip: (GeoLocation) -> Unit = {
            viewModel.postOrderUpdate(it, "END_USAGE")
        }
        FragmentResultManager.setFragmentResultListener("BookingMapScreen.fragment_result", this, BookingMapResultListener(onFinishTrip))
    }

    override fun createContentView(inflater: LayoutInflater, container: ConstraintLayout?): View {

        val root: View = inflater.inflate(R.layout.haf_screen_tier_booking_details, container, false)
        // Runs before the observers are bound; LiveData hands its latest value to new observers,
        // so nothing posted in between is lost.
        updateOrderOrEntitlement()

        val mainContainer: View = root.findViewById(R.id.group_content)

        val swipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.swiperefresh_msp_booking_details)

        val vehicleName: TextView = root.findViewById(R.id.text_provider_vehicle_name)
        val batteryStatus: TextView = root.findViewById(R.id.text_tier_battery)
        val description: TextView = root.findViewById(R.id.text_tier_tariff)
        val costsInfo: TextView = root.findViewById(R.id.text_msp_price)
        val startDate: TextView = root.findViewById(R.id.text_tier_time_start)
        val endDate: TextView = root.findViewById(R.id.text_tier_time_duration)
        val elapsedTime: TextView = root.findViewById(R.id.text_elapsed_time)
        val continueButton: Button = root.findViewById(R.id.button_tier_continue)
        val pauseButton: Button = root.findViewById(R.id.button_tier_pause)
        val progressBarPause: ProgressBar = root.findViewById(R.id.progressbar_pause_continue)
        val progressBarEnd: ProgressBar = root.findViewById(R.id.progressbar_end_ride)
        val endButton: Button = root.findViewById(R.id.button_tier_end_ride)
        val errorGroup: Group = root.findViewById(R.id.group_error)
        val retryButton: Button = root.findViewById(R.id.button_error_retry)
        val actionContainer: View = root.findViewById(R.id.container_footer)
        val mapButton: Button = root.findViewById(R.id.button_map)
        val image: ImageView = root.findViewById(R.id.image_msp)
        val lockHintGroup: View = root.findViewById(R.id.group_tier_lock_hint)
        val supportButton: Button = root.findViewById(R.id.button_msp_support)

        setupSupportButton(supportButton)

        observeSupportLink(root.findViewById(R.id.button_tutorial))

        observeStatusView(root.findViewById(R.id.view_booking_status))

        // Content and lock hint show only while the vehicle is in use.
        mainContainer.bindVisibility(viewModel.isBikeInUse)
        lockHintGroup.bindVisibility(viewModel.isBikeInUse)

        viewModel.providerImage.observe(viewLifecycleOwner) { image.setImageDrawable(it) }

        swipeRefreshLayout.setOnRefreshListener { onReload() }
        // The view model's loading flag drives the pull-to-refresh spinner, including refreshes it
        // starts itself.
        viewModel.loading.observe(viewLifecycleOwner) { swipeRefreshLayout.isRefreshing = it }

        // Each finish event closes the screen; observeEvent delivers an event only once, so a view
        // recreation does not close it again.
        viewModel.finishEvent.observeEvent(viewLifecycleOwner) { navigator.trimRoute() }

        vehicleName.bindText(viewModel.vehicleCodeText)
        startDate.bindText(viewModel.startTimeText)
        batteryStatus.bindText(viewModel.batteryText)
        endDate.bindText(viewModel.durationText)
        description.bindText(viewModel.orderTitleText)
        elapsedTime.bindText(viewModel.elapsedText)
        viewModel.priceText.observe(viewLifecycleOwner) { costsInfo.text = it }

        // True whenever an order is loaded. The error source only triggers re-evaluation, because
        // the lambda ignores its value; an order with an error still gives true.
        val actionsUsable = multiMapLiveData(viewModel.order, viewModel.errorMessage) { booking, _ -> booking != null }

        description.bindEnabled(viewModel.isCodeValid)

        elapsedTime.bindVisibility(actionsUsable)

        // End is enabled only with an order loaded and no request executing; a null executing
        // value counts as idle, since null != true.
        endButton.bindEnabled(actionsUsable.and(viewModel.executing.mapLiveData { it != true }))
        // The start date is hidden until a start time is known.
        startDate.bindVisibility(viewModel.startTimeLive.mapLiveData { it != null })
        // The activated state follows endEnabled separately from the enabled state above.
        endButton.bindActivated(viewModel.endEnabled)

        actionContainer.bindVisibility(viewModel.canOperate)
        progressBarEnd.bindVisibility(viewModel.executing)
        // Battery text shows only with an order loaded and non-empty text; null text hides it.
        batteryStatus.bindVisibility(actionsUsable.and(viewModel.batteryText.mapLiveData { !it.isNullOrEmpty() }))

        // Same condition as actionsUsable, built as a separate LiveData instance.
        val actionContainerVisible = multiMapLiveData(viewModel.order, viewModel.errorMessage) { booking, _ -> booking != null }
        costsInfo.bindVisibility(actionContainerVisible)
        endDate.bindVisibility(actionContainerVisible.and(viewModel.durationText.mapLiveData { !it.isNullOrEmpty() }))

        continueButton.setOnClickListener { onContinueClicked() }
        pauseButton.setOnClickListener { onPauseClicked() }
        // Pause and continue visibility come from separate flags, so the view model decides which
        // of the two shows.
        pauseButton.bindVisibility(viewModel.pauseEnabled)
        continueButton.bindVisibility(viewModel.resumeEnabled)
        // Both progress bars follow the same executing flag, so the pause and end spinners show
        // together.
        progressBarPause.bindVisibility(viewModel.executing)

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // A null wrapper or a null peeked value hides the error group; any present message
            // shows it.
            errorGroup.visibility = if (it?.peek() != null) View.VISIBLE else View.GONE
        }
        retryButton.setOnClickListener { onRetryClicked() }

        endButton.setOnClickListener { onEndRideClicked(root) }

        mapButton.setOnClickListener { onMapClicked() }

        return root
    }

    override fun onPause() {
        super.onPause()
        // The view model outlives the view, so the job is cancelled here, and the reference is
        // cleared so a later start can create a new one.
        viewModel.updateJob?.cancel(null)
        viewModel.updateJob = null
    }

    /**
     * RESUME_USAGE and PAUSE_USAGE carry no location, unlike END_USAGE.
     */
    private fun onContinueClicked() = viewModel.postOrderUpdate(null, "RESUME_USAGE")

    private fun onPauseClicked() = viewModel.postOrderUpdate(null, "PAUSE_USAGE")

    private fun onRetryClicked() = viewModel.requestDetails()

    /**
     * Ending asks for the position first; LocationPickListener then opens the booking map in
     * finish-trip mode, whose result ends the usage there (see onAttach).
     */
    private fun onEndRideClicked(root: View) = openMap(true)

    private fun onMapClicked() = openMap(false)

    private fun openMap(finishTrip: Boolean) {
        pendingAction = finishTrip
        // Loading is marked before the permission and position lookup starts, so the user sees
        // progress during it.
        viewModel.isLoading.value = true
        permissionResolver.run()
    }

    /**
     * Also called by the swipe-to-refresh listener.
     */
    fun onReload() {
        viewModel.requestDetails()
    }

    class BookingFormatter(context: Context) : ContextAwareScreen(context) {
        /**
         * Null minutes give null; otherwise StringUtils formats the minutes and the result is
         * placed into the duration string resource.
         */
        override fun formatDuration(minutes: Int?): String? {
            return minutes?.let {
                context.getString(
                    R.string.haf_xbook_booking_duration,
                    StringUtils.formatDurationMinutes(context, it, StringUtils.DurationFormatType.NORMAL)
                )
            }

        }

        /**
         * Despite the parameter name, the text is parsed as epoch milliseconds; a string of digits
         * becomes date plus time, while null, non-numeric or ISO-formatted text returns an empty
         * string.
         */
        override fun formatDateTime(iso8601: String?): String {
            val dateTime = iso8601?.toLongOrNull()?.millisToZonedDateTime()
            val dateTimeText = if (dateTime != null) {
                val date = dateTime.getDateString(context, preferRelative = true)
                val time = dateTime.getTimeString(context)
                context.getString(R.string.haf_xbook_booking_datetime, date, time)
            } else {
                null
            }

            return dateTimeText ?: ""
        }
    }

}
