/*
 * Base for booking screens. Subclasses supply the view model and the content view, and the helpers
 * here observe that view model's LiveData for as long as the view lives, driving a status view,
 * the support buttons and text or flag bindings. updateOrderOrEntitlement moves navigation data
 * into the view model as either an order or an entitlement id. setupSupportButton stores its
 * button in supportButton, and its observer reads that field again on every update.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import de.talnolor.spf.ui.BookingStatusView
import de.talnolor.utils.livedata.multiMapLiveData

abstract class BookingFragment : BaseFragment() {

    /**
     * Read by the setupSupportButton observer on each emission, so changing it moves later updates
     * to another button, and null makes them do nothing.
     */
    var supportButton: Button? = null

    abstract fun getViewModel(): BookingDetailsViewModel

    /** Returns the sales platform's client that the booking screens' view models use. */
    fun spfService(): SpfService = SpfService(requireContext())

    /** Booking that navigation hands this screen, in the activity under the key "Booking". */
    val navArgs: BookingNavigationViewModel
        get() = ViewModelProvider(requireActivity())["Booking", BookingNavigationViewModel::class.java]

    /**
     * Each status emission builds a new presenter for the same view and binds the status to it,
     * null status included. A null view turns the observer into a no-op.
     */
    fun observeStatusView(statusView: BookingStatusView?) {
        val viewModel = getViewModel()
        viewModel.usageDetails.observe(viewLifecycleOwner) { bookingStatus: BookingStatus? ->
            if (statusView != null) {
                BookingStatusPresenter(statusView).bind(bookingStatus)
            }
        }
    }

    /**
     * A null or empty title hides the button. Otherwise each new title shows the button and
     * replaces its click listener with one that carries that title.
     */
    fun observeSupportLink(supportLinkButton: Button?) {
        val viewModel = getViewModel()
        viewModel.orderTitle.observe(viewLifecycleOwner) { orderTitle: String? ->
            if (supportLinkButton != null) {
                if (orderTitle == null || orderTitle.isEmpty()) {
                    supportLinkButton.visibility = View.GONE
                } else {
                    supportLinkButton.visibility = View.VISIBLE
                    supportLinkButton.setOnClickListener(ChannelClickListener(0, this, orderTitle))
                }
            }
        }
    }

    fun setupSupportButton(supportLinkButton: Button?) {
        supportButton = supportLinkButton

        // The lambda yields null unless canOperate is exactly true, so an unknown or false
        // canOperate hides the button below.
        val supportData =
            multiMapLiveData(getViewModel().usageAction, getViewModel().canOperate) { action, canOperate ->
                if (canOperate != true) null else action as Pair<*, *>?
            }

        supportData.observe(viewLifecycleOwner) { result ->
            val list = result?.first
            val state = result?.second
            val supportButton = supportButton ?: return@observe
            val context = requireContext()

            if (list == null || state == null) {
                supportButton.visibility = View.GONE
                return@observe
            }

            // A missing or empty support URL in the config hides the button even when the usage
            // data is complete.
            val supportUrl = MainConfig.instance.getString("URL_SUPPORT", null)
            if (supportUrl.isNullOrEmpty()) {
                supportButton.visibility = View.GONE
                return@observe
            }

            supportButton.visibility = View.VISIBLE

            // For example, with URL_SUPPORT "s?a=1", list "X" and state IN_USE, the string passed
            // to UrlResolver is "s?a=1&msp-list=X&view=DURING_USAGE". Any other state gives
            // AFTER_USAGE.
            val view = if (state == UsageState.IN_USE) "DURING_USAGE" else "AFTER_USAGE"
            val url = UrlResolver.resolveUrl(
                context,
                MainConfig.instance.getString("URL_SUPPORT", "") + "&msp-list=" + list + "&view=" + view
            )
            supportButton.setOnClickListener(WebViewOpener(url, supportButton, this@BookingFragment))
        }
    }

    /**
     * An order from navigation wins over an entitlement. The details are requested only when the
     * entitlement id differs from the stored bookingId, so repeated calls with the same id do not
     * fetch again.
     */
    fun updateOrderOrEntitlement() {
        val routingOrder = navArgs.order
        if (routingOrder != null) {
            val viewModel = getViewModel()
            viewModel.order.setValue(routingOrder)
            // Only restart updates when an update job already exists
            if (viewModel.updateJob != null) {
                viewModel.startUpdateJob()
            }
        } else {
            val entitlementId = navArgs.entitlement.value as String?
            if (entitlementId != null) {
                val viewModel = getViewModel()
                if (viewModel.bookingId != entitlementId) {
                    viewModel.bookingId = entitlementId
                    viewModel.requestDetails()
                }
            }
        }
    }

    /** The screens bind their views to their view model's data for as long as their view lives. */
    fun TextView.bindText(liveData: LiveData<out CharSequence?>) = liveData.observe(viewLifecycleOwner) { text = it }

    /**
     * A null value leaves the flag as it is, whereas bindText writes a null text through.
     */
    fun View.bindEnabled(liveData: LiveData<out Boolean?>) = liveData.observe(viewLifecycleOwner) { if (it != null) isEnabled = it }

    fun View.bindActivated(liveData: LiveData<out Boolean?>) = liveData.observe(viewLifecycleOwner) { if (it != null) isActivated = it }

    /** Set by screens that stop the location tracking when they start. */
    var initStopTracking = false

    /** Returns the screen's content, which onCreateView shows. */
    abstract fun createContentView(inflater: LayoutInflater, container: ConstraintLayout?): View

    /**
     * A container that is not a ConstraintLayout reaches createContentView as null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createContentView(inflater, container as? ConstraintLayout)

    companion object {
        const val DEFAULT_MODE = 0
    }
}
