/*
 * Builds the booking-details screen by inflating a layout and binding its views to LiveData from a
 * view model that lives in a store chosen by the activity and this fragment's scope name. Each
 * binding uses viewLifecycleOwner, so observers stop when the view is destroyed, not when the
 * fragment is. Values flow from the view model through bind helpers, mappers and small observer
 * classes into views. The view model's update job runs only between onResume and onPause.
 * ObserverFunctionAdapter wraps a plain function as an Observer whose equality follows the wrapped
 * function.
 */
package ellazo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.dataflow.ScopedViewModelHost
import de.talnolor.utils.livedata.bindDrawable
import de.talnolor.utils.livedata.bindText
import de.talnolor.utils.livedata.bindVisibleOrGone
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.observeNonNull
import kotlin.jvm.internal.FunctionAdapter
import kotlin.Unit

class BookingDetailsFragment : BookingFragment() {

    /**
     * The view model is kept in the screen's scope of the activity.
     */
    @get:JvmName("detailsViewModel")
    private val viewModel by ViewModelLazy(BookingDetailsViewModel::class, {
        // requireActivity() throws IllegalStateException if the lazy is first read while the
        // fragment is not attached, so the view model must not be touched before onAttach.
        ScopedViewModelHost.getViewModelStore(requireActivity(), this, ScopedViewModelHost.getScopeName(this))
    }, { NextbikeBookingDetailsViewModelFactory(requireActivity().application, spfService()) })

    /**
     * The property getter is renamed to detailsViewModel on the JVM because its default name would
     * clash with this getViewModel() override.
     */
    override fun getViewModel() = viewModel

    override fun onPause() {
        super.onPause()
        // Cancelling and then dropping the reference means no update runs while paused, and
        // onResume starts a new job instead of reusing a cancelled one.
        viewModel.updateJob?.cancel()
        viewModel.updateJob = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.startUpdateJob()
    }

    override fun createContentView(inflater: LayoutInflater, container: ConstraintLayout?): View {
        // Passing false returns the inflated view unattached; container only supplies layout
        // params, and the base class attaches the returned root.
        val root = inflater.inflate(R.layout.haf_screen_booking_details, container, false)
        updateOrderOrEntitlement()

        // Each optional view is looked up with ?.let, so a layout without that id skips the
        // binding instead of failing.
        root.findViewById<View>(R.id.group_content)?.let {
            it.bindVisibleOrGone(viewLifecycleOwner, viewModel.canOperate)
        }
        root.findViewById<View>(R.id.group_error)?.let {
            it.bindVisibleOrGone(viewLifecycleOwner, viewModel.canRetry as androidx.lifecycle.LiveData<Boolean>)
        }
        observeStatusView(root.findViewById(R.id.view_booking_status))
        setupSupportButton(root.findViewById(R.id.button_msp_support))
        observeSupportLink(root.findViewById(R.id.button_tutorial))

        val mapButton = root.findViewById<View>(R.id.button_map)
        viewModel.usageDetailsState.observeNonNull(viewLifecycleOwner, UsageDetailsObserver(mapButton, this))

        // Unlike the other lookups this one has no null guard, so the layout must contain a
        // ViewGroup with this id or the cast fails.
        val infoContainer = root.findViewById<View>(R.id.container_msp_information) as ViewGroup
        viewModel.usageVisible.observe(viewLifecycleOwner, ObserverFunctionAdapter(MspInformationObserver(infoContainer, this)))

        root.findViewById<SwipeRefreshLayout>(R.id.swiperefresh_msp_booking_details)?.let {
            it.setOnRefreshListener(BookingRefreshListener(this))
            // Here `it` is the SwipeRefreshLayout from the enclosing let; `loading == true` turns
            // a null value into false, which stops the spinner.
            viewModel.loading.observe(viewLifecycleOwner, Observer<Boolean> { loading -> SwipeRefreshLoadingFunction(it).invoke(loading == true) })
        }

        root.findViewById<ImageView>(R.id.image_msp)?.let {
            it.bindDrawable(viewLifecycleOwner, viewModel.operationVisible.mapLiveData(MspImageMapper(this)))
        }
        root.findViewById<TextView>(R.id.text_provider_vehicle_name)?.let {
            it.bindText(viewLifecycleOwner, viewModel.operationStatus as androidx.lifecycle.LiveData<CharSequence>)
        }
        root.findViewById<ImageView>(R.id.icon_provider)?.let {
            it.bindDrawable(viewLifecycleOwner, viewModel.usageTextState.mapLiveData(ProviderIconMapper(this)))
        }
        root.findViewById<View>(R.id.group_from_to)?.let {
            it.bindVisibleOrGone(viewLifecycleOwner, viewModel.hasOperation as androidx.lifecycle.LiveData<Boolean>)
        }
        root.findViewById<TextView>(R.id.text_start)?.let {
            it.bindText(viewLifecycleOwner, viewModel.usageDisplay as androidx.lifecycle.LiveData<CharSequence>)
        }
        root.findViewById<TextView>(R.id.text_target)?.let {
            it.bindText(viewLifecycleOwner, viewModel.usageDisplayDetails as androidx.lifecycle.LiveData<CharSequence>)
        }

        // The text and status sources are combined by ElapsedUsageMerger, and the merged value is
        // written into views under root by UsageStatusBinder.
        multiMapLiveData(viewModel.elapsedText, viewModel.usageStatusLive, ElapsedUsageMerger).observe(viewLifecycleOwner, ObserverFunctionAdapter(UsageStatusBinder(root)))
        viewModel.priceText.observe(viewLifecycleOwner, ObserverFunctionAdapter(PriceTextBinder(root) as Function1<Any?, Unit>))

        return root
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Lets a plain function be registered where an Observer is needed, with equals and hashCode
     * delegating to the function.
     */
    class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>): Observer<Any?>, FunctionAdapter {

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            // Any Observer that also implements FunctionAdapter and holds an equal function counts
            // as equal, so two adapters around the same function match.
            val z = other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            return z
        }

        override fun hashCode(): Int {
            // Uses the function's hash so it stays consistent with equals.
            return function.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }
    }

}
