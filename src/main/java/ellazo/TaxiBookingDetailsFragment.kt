package ellazo

import androidx.fragment.app.FragmentViewModelLazyKt
import kotlin.LazyKt
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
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

class TaxiBookingDetailsFragment : BookingFragment() {

    @JvmField
    var tutorialHelper: BookingStatus? = null
    @JvmField
    var bookingView: View? = null
    @JvmField
    val viewModelLazy: ViewModelLazy<*>

    init {
        // The factory runs only when the view model is first created, so requireActivity is called
        // then and not at construction.
        val factoryProducer = Function0 {
            NextbikeBookingDetailsViewModelFactory(requireActivity().application,
                spfService())
        }
        val fragmentProvider = FragmentProvider(this)
        // The owner is resolved once and without locking, so access must stay on one thread.
        val owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, OwnerProvider(fragmentProvider))
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, TaxiBookingDetailsViewModel::class,
            ViewModelStoreProvider(owner), CreationExtrasProvider(owner), factoryProducer)
        hasMenu = true
        // The refresh menu action restarts the update job, the same as a swipe refresh.
        addMenuAction(RefreshMenuAction(15) {
            getViewModel().startUpdateJob()
        }.setShowAsActionIfRoom(false))
    }

    override fun getViewModel(): TaxiBookingDetailsViewModel {
        return viewModelLazy.value as TaxiBookingDetailsViewModel
    }

    /**
     * The running update job is cancelled and dropped, so nothing updates while paused. A refresh
     * starts it again.
     */
    override fun onPause() {
        super.onPause()
        val viewModel = getViewModel()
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
        // All observers use viewLifecycleOwner, so they are removed when the view is destroyed,
        // even if the fragment lives on.
        viewModel.order.observe(viewLifecycleOwner, ObserverAdapter(JourneyDateBinder(this, priceTV)))
        bind(summaryTV, viewModel.locationLabel)
        viewModel.usageDetails.observe(
                viewLifecycleOwner,
                ObserverAdapter(BookingStatusUpdateLambda(orderStatusView, this)))
        viewModel.errorMessage.observeEvent(viewLifecycleOwner, observer = (ErrorMessageObserver(
                summaryTV,
                priceTV,
                orderStatusView,
                this
        )))
        viewModel.loading.observe(viewLifecycleOwner, ObserverAdapter(RefreshingToggle(refreshedLayout)))

        // The retry group follows canRetry alone.
        bindVisibility(retryGroup, viewModel.canRetry)

        bindVisibility(detailsGroup, viewModel.canOperate)
        // The status view stays visible while either operating or retrying is possible.
        bindVisibility(orderStatusView, viewModel.canOperate.or(viewModel.canRetry))
        bindVisibility(cancelProgress, viewModel.executing)
        bindVisibility(cancelButton, viewModel.cancelEnabled)
        bindVisibility(operationsContainer, viewModel.operationLabels)
        // The holder derives date, address, start, target, options and message from the order.
        // Each detail view is shown only when canOperate holds and its own value passes its check.
        OrderStateHolder(requireContext(), viewModel.order).apply {
            dateTime.observe(viewLifecycleOwner, ObserverAdapter(DateTextUpdater(this@TaxiBookingDetailsFragment, priceTV)))
            bindVisibility(dateTv, viewModel.canOperate
                .and(LiveDataMapping.mapLiveData(dateTime, BookingDateLambda.INSTANCE)))
            bindVisibility(hqTextView, viewModel.canOperate
                .and(LiveDataMapping.mapLiveData(hqAddress, NotEmptyString.INSTANCE)))
            bindVisibility(bookingNumberTextView, viewModel.canOperate
                .and(LiveDataMapping.mapLiveData(viewModel.bookingNumberLabel, BookingNumberLambda.INSTANCE)))
            bind(hqTextView, hqAddress)
            bind(bookingNumberTextView, viewModel.bookingNumberLabel)
            bind(fromText, start)
            bind(toText, target)
            bind(optionsText,
                options)
            bind(orderInfoText,
                message)
            // One combined LiveData drives both message views, so the header and the text always
            // show and hide together.
            hasMessage.and(viewModel.canOperate).apply {
                bindVisibility(orderInfoText, this)
                bindVisibility(orderInfoHeader, this)
            }
        }

        // The swipe, retry, cancel and map listeners each hold this fragment.
        refreshedLayout.setOnRefreshListener(SwipeRefreshListener(this))
        retryButton.setOnClickListener(FragmentClickListener(this, 0))
        cancelButton.setOnClickListener(TaxiBookingClickListener(this, 0))
        viewModel.cancelEvent.observeEvent(viewLifecycleOwner,
            observer = TaxiCancelObserver(this))
        mapButton.setOnClickListener(MultiClickListener(0, this))
        bookingView = view

        return view
    }

    /**
     * A swipe refresh restarts the update job, the same as the menu action.
     */
    override fun onRefresh() {
        getViewModel().startUpdateJob()
    }

    companion object {
        // Shows the booking date and time for a timestamp in milliseconds, or an empty text.
        @JvmStatic
        fun showBookingDateTime(fragment: TaxiBookingDetailsFragment, view: TextView, timestamp: String?) {
            // Text stays null, so the view is cleared, when the timestamp is null, is not a number
            // such as "abc", or does not convert to a time.
            var text: String? = null
            if (timestamp != null) {
                val number = NumberConversion.toNumberOrNull(timestamp)
                // The number is read as epoch milliseconds, and toLong drops any fraction, so
                // "1500.7" becomes 1500.
                val time: ZonedDateTime? = if (number != null) millisToZonedDateTime(number.toLong()) else null
                if (time != null) {
                    val date = time.getDateString(view.context, shortFormat = true)
                    val timeString = time.getTimeString(view.context)
                    text = view.context.getString(R.string.haf_xbook_booking_datetime, date, timeString)
                }
            }
            view.text = text ?: ""
        }
    }
}
