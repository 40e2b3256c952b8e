/*
 * Shows one taxi booking and lets the user refresh it or cancel it. The view model is created
 * lazily in this fragment's own store. createContentView looks up the views and binds them to the
 * view model's LiveData and to an OrderStateHolder built from the order, so texts and visibility
 * follow those values for the view's lifecycle. onResume starts the update job and onPause cancels
 * it, while the refresh menu action, swipe-to-refresh and the retry button each start it again.
 * Cancelling goes through the dialog in confirmCancel, and the view model's cancel events are
 * handled by TaxiCancelObserver.
 */
package ellazo

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.spf.ui.BookingStatusView
import de.talnolor.spf.viewmodel.TaxiBookingDetailsViewModel
import de.talnolor.utils.extension.getDateString
import de.talnolor.utils.extension.getTimeString
import de.talnolor.utils.livedata.and
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.livedata.or
import de.talnolor.utils.millisToZonedDateTime
import java.time.ZonedDateTime

class TaxiBookingDetailsFragment : BookingFragment(), SwipeRefreshLayout.OnRefreshListener {

    @JvmField
    var tutorialHelper: BookingStatus? = null
    /**
     * Set to the inflated view at the end of createContentView, and null before that.
     */
    @JvmField
    var bookingView: View? = null
    /**
     * Assigned in init; it yields the view model kept in this fragment's own store.
     */
    @JvmField
    val viewModelLazy: ViewModelLazy<*>

    /** Status last shown, to tell when a ride has ended (BookingStatusUpdateLambda). */
    var previousStatus: BookingStatus? = null

    init {
        // The factory only runs when the view model is first created, not while the fragment is
        // being constructed, so requireActivity is not called here in init.
        val factoryProducer: () -> androidx.lifecycle.ViewModelProvider.Factory = {
            NextbikeBookingDetailsViewModelFactory(requireActivity().application,
                spfService())
        }
        // The view model lives in this screen's own store.
        viewModelLazy = ViewModelLazy(TaxiBookingDetailsViewModel::class,
            { viewModelStore }, factoryProducer, { defaultViewModelCreationExtras })
        // Lets the fragment contribute menu items, including the refresh action added below.
        setHasOptionsMenu(true)
        // The refresh menu action restarts the update job, just as swipe-to-refresh does.
        addMenuAction(RefreshMenuAction(15) {
            getViewModel().startUpdateJob()
        }.setShowAsActionIfRoom(false))
    }

    override fun getViewModel(): TaxiBookingDetailsViewModel {
        // The first read creates the view model and later reads return the same one; the cast
        // matches the class given to ViewModelLazy.
        return viewModelLazy.value as TaxiBookingDetailsViewModel
    }

    override fun onPause() {
        super.onPause()
        val viewModel = getViewModel()
        // Clearing the reference after cancelling leaves no stopped job stored in the view model
        // until onResume starts a new one.
        viewModel.updateJob?.cancel(null)
        viewModel.updateJob = null
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ConstraintLayout?
    ): View {
        val view = inflater.inflate(
            R.layout.haf_screen_taxi_booking_details,
            container,
            false
        )
        updateOrderOrEntitlement()

        val detailsGroup: Group = view.findViewById(R.id.group_booking_details)
        val refreshedLayout: SwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_booking_details)
        val cancelButton: Button = view.findViewById(R.id.button_xbook_cancel_booking)
        val cancelProgress: View = view.findViewById(R.id.progress_xbook_cancel_booking)
        val hqTextView: TextView = view.findViewById(R.id.text_xbook_booking_hq_address)
        val bookingNumberTextView: TextView = view.findViewById(R.id.text_xbook_booking_number)
        val dateTv = view.findViewById<TextView>(R.id.text_booking_date)
        val fromText: TextView = view.findViewById(R.id.text_start)
        val toText: TextView = view.findViewById(R.id.text_target)
        val optionsText: TextView = view.findViewById(R.id.text_xbook_booking_options)
        val orderInfoHeader: TextView = view.findViewById(R.id.text_xbook_booking_message_header)
        val orderInfoText: TextView = view.findViewById(R.id.text_xbook_booking_message)
        val retryGroup: Group = view.findViewById(R.id.group_error)
        val retryButton: Button = view.findViewById(R.id.button_error_retry)
        val orderStatusView: BookingStatusView = view.findViewById(R.id.view_booking_status)
        val summaryTV: TextView = view.findViewById(R.id.text_booking_price)
        val priceTV = view.findViewById<TextView>(R.id.text_booking_date)
        val operationsContainer: View = view.findViewById(R.id.container_footer)
        val mapButton: Button = view.findViewById(R.id.button_map)
        val supportButton: Button = view.findViewById(R.id.button_msp_support)
        val tutorialButton: Button = view.findViewById(R.id.button_tutorial)

        setupSupportButton(supportButton)
        observeSupportLink(tutorialButton)

        val viewModel = getViewModel()
                bindText(summaryTV, viewModel.locationLabel)
        // The status view is updated by BookingStatusUpdateLambda, which also receives this
        // fragment.
        viewModel.usageDetails.observe(
                viewLifecycleOwner,
                Observer(BookingStatusUpdateLambda(orderStatusView, this)))
        // Error events are passed to ErrorMessageObserver together with both booking texts, the
        // status view and this fragment.
        viewModel.errorMessage.observeEvent(viewLifecycleOwner, observer = (ErrorMessageObserver(
                summaryTV,
                priceTV,
                orderStatusView,
                this
        )))
        // The loading flag drives the swipe-to-refresh spinner.
        viewModel.loading.observe(viewLifecycleOwner, Observer(RefreshingToggle(refreshedLayout)))

        bindVisibility(retryGroup, viewModel.canRetry as androidx.lifecycle.LiveData<Boolean>)

        bindVisibility(detailsGroup, viewModel.canOperate)
        // The status view's visibility combines canOperate and canRetry with or, so it can still
        // be shown when only a retry is offered.
        bindVisibility(orderStatusView, viewModel.canOperate.or(viewModel.canRetry as androidx.lifecycle.LiveData<Boolean>))
        bindVisibility(cancelProgress, viewModel.executing)
        bindVisibility(cancelButton, viewModel.cancelEnabled)
        bindVisibility(operationsContainer, viewModel.operationLabels as androidx.lifecycle.LiveData<Boolean>)
        // The holder supplies the date, title, route, options and status LiveData bound below;
        // inside apply, this refers to the holder.
        OrderStateHolder(requireContext(), viewModel.order).apply {
            // Because this is the holder here, the fragment is named through a label; date updates
            // reach priceTV through DateTextUpdater.
            dateLiveData.observe(viewLifecycleOwner, Observer(DateTextUpdater(this@TaxiBookingDetailsFragment, priceTV)))
            // Each optional text is shown only when the booking can be operated and its own text
            // is non-empty, combined with and.
            bindVisibility(dateTv, viewModel.canOperate
                .and(mapLiveData(dateLiveData, NotEmptyString)))
            bindVisibility(hqTextView, viewModel.canOperate
                .and(mapLiveData(titleLiveData, NotEmptyString)))
            bindVisibility(bookingNumberTextView, viewModel.canOperate
                .and(mapLiveData(viewModel.bookingNumberLabel, NotEmptyString)))
            bindText(hqTextView, titleLiveData)
            bindText(bookingNumberTextView, viewModel.bookingNumberLabel)
            bindText(fromText, elementsLiveData)
            bindText(toText, elementJoinLiveData)
            bindText(optionsText,
                itemsLiveData)
            bindText(orderInfoText,
                statusLiveData)
            // A single combined LiveData drives both the message and its header, so the two always
            // appear and disappear together.
            nonEmptyStatusLiveData.and(viewModel.canOperate).apply {
                bindVisibility(orderInfoText, this)
                bindVisibility(orderInfoHeader, this)
            }
        }

        // The fragment itself is the swipe listener, so swiping and the retry button both end up
        // in onRefresh.
        refreshedLayout.setOnRefreshListener(this)
        retryButton.setOnClickListener { onRefresh() }
        cancelButton.setOnClickListener { confirmCancel() }
        // Cancel results arrive as events and are handled by TaxiCancelObserver with this
        // fragment.
        viewModel.cancelEvent.observeEvent(viewLifecycleOwner,
            observer = TaxiCancelObserver(this))
        bookingView = view

        return view
    }

    /** The booking's usage and operations are polled while the screen shows (onPause stops it). */
    override fun onResume() {
        super.onResume()
        getViewModel().startUpdateJob()
    }

    /**
     * Swipe-to-refresh and the retry button both end up here.
     */
    override fun onRefresh() {
        getViewModel().startUpdateJob()
    }

    /** Asks before cancelling the booking: the positive button cancels, the negative one goes back. */
    fun confirmCancel() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(R.string.haf_xbook_cancel_taxi_booking_confirmation_message)
        builder.setPositiveButton(R.string.haf_xbook_booking_cancel, CancelTaxiBookingListener(this))
        // Passing a null listener makes the negative button just dismiss the dialog.
        builder.setNegativeButton(R.string.haf_back, null)
        builder.show()
    }

    companion object {
        // Shows the booking date and time for a timestamp in milliseconds, or an empty text.
        @JvmStatic
        fun showBookingDateTime(fragment: TaxiBookingDetailsFragment, view: TextView, timestamp: String?) {
            // Stays null unless the timestamp parses and converts, and null becomes an empty text
            // at the end.
            var text: String? = null
            if (timestamp != null) {
                // The text is parsed as a double and truncated by toLong, so "12.7" gives 12 ms; a
                // non-numeric string gives null.
                val number = timestamp.toDoubleOrNull()
                val time: ZonedDateTime? = if (number != null) number.toLong().millisToZonedDateTime() else null
                if (time != null) {
                    val date = time.getDateString(view.context, format = de.talnolor.utils.extension.DateFormatType.SHORT)
                    val timeString = time.getTimeString(view.context)
                    // The resource string receives the short date and the time as its two format
                    // arguments.
                    text = view.context.getString(R.string.haf_xbook_booking_datetime, date, timeString)
                }
            }
            // An empty string replaces any earlier text when no time could be derived.
            view.text = text ?: ""
        }
    }
}
