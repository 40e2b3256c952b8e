/*
 * Fragment screen that lists the push messages of one subscription. newInstance stores the
 * subscription id and type in the arguments. onAttach reads them, builds PushMessageListViewModel
 * from the whole arguments bundle and picks a title. onCreateView binds each view to the view
 * model's LiveData, while both buttons and list taps go through presenter. onPause asks the view
 * model to clear messages, and onResume reports a screen name that depends on the type.
 */
package ellazo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.tracking.Webbug
import de.talnolor.ui.notification.viewmodel.PushMessageListViewModel
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.livedata.bindContentDescription
import de.talnolor.utils.livedata.bindDrawable
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory

open class MainActivityHost : HandlerScreen() {

    /**
     * Stays 0 until onAttach reads the arguments; newInstance only writes values 1 to 4.
     */
    private var aboType: Int = 0
    private lateinit var viewModel: PushMessageListViewModel

    private lateinit var rootView: View

    /**
     * Public and lateinit, so it must be assigned before any button or list item is clicked, or
     * the click throws.
     */
    lateinit var presenter: NavigationHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only checked for presence here; the view model reads the id itself from the bundle
        // passed to its factory.
        var aboId: String? = null
        arguments?.let {
            aboId = it.getString(SCREEN_FIELD_ABO_ID)
            aboType = AboTypeConverter.fromName(it.getString(SCREEN_FIELD_ABO_TYPE))
        }
        // Thrown when the arguments are missing or lack the id, for example when the fragment was
        // created without newInstance.
        if (aboId == null) {
            throw IllegalArgumentException("aboId must be supplied as a fragment argument")
        }
        // requireArguments cannot fail here because the id check above already required arguments.
        val f = BundledAndroidViewModelFactory(requireActivity().application, requireArguments())
        viewModel = ViewModelProvider(this, f)[PushMessageListViewModel::class.java]
        // Journey and NO_TYPE subscriptions keep this generic title.
        var titleRes = R.string.haf_text_push_messages
        if (aboType == ABO_TYPE_CONNECTION) {
            titleRes = R.string.haf_title_push_messages_connection
        } else if (aboType == ABO_TYPE_INTERVAL) {
            titleRes = R.string.haf_title_push_messages_intervall
        }
        setTitle(titleRes)
        defaultMenuActionsEnabled = true
    }

    private lateinit var detailsButton: Button

    private lateinit var alternativesButton: Button

    /**
     * Relies on viewModel from onAttach. Every observer uses viewLifecycleOwner, so bindings end
     * with the view rather than with the fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        rootView = inflater.inflate(R.layout.haf_screen_push_message_list, group, false)
        detailsButton = rootView.findViewById(R.id.btn_push_msg_details)
        alternativesButton = rootView.findViewById(R.id.btn_push_msg_alternatives)

        // AboChangeObserver receives the fragment and reacts to changes of the observed
        // subscription.
        viewModel.pushAbo.observe(viewLifecycleOwner, AboChangeObserver(this))
        rootView.findViewById<View?>(R.id.container_push_msg_header)?.let {
            it.bindContentDescription(this, viewModel.alertText)
        }
        rootView.findViewById<ImageView?>(R.id.image_push_msg_subscr_type)?.let {
            it.bindDrawable(this, viewModel.icon)
        }
        bindText(rootView.findViewById(R.id.text_push_msg_departure), viewModel.start)
        bindText(rootView.findViewById(R.id.text_push_msg_arrival), viewModel.destination)
        // The same variable is reused below for the status text, after the sub-text bindings are
        // set.
        var view: TextView? = rootView.findViewById(R.id.text_push_msg_sub)
        bindText(view, viewModel.addInfo)
        bindVisibility(view, viewModel.hasAddInfo)

        val flagView: OptionDescriptionView = rootView.findViewById(R.id.flag_description)
        viewModel.title.observe(viewLifecycleOwner, flagView::setDescriptionText)
        bindVisibility(flagView, viewModel.hasTitle)

        val optionsView: OptionDescriptionView = rootView.findViewById(R.id.options_description)
        viewModel.details.observe(viewLifecycleOwner, optionsView::setDescriptionText)
        bindVisibility(optionsView, viewModel.hasDetails)

        view = rootView.findViewById(R.id.text_push_msg_status)
        bindText(view, viewModel.status)
        bindVisibility(view, viewModel.hasStatus)
        // The empty-list message shows or hides from eventsEmpty, independently of the adapter's
        // content.
        bindVisibility(rootView.findViewById<View?>(R.id.text_push_messages_empty), viewModel.eventsEmpty)
        bindVisibility(detailsButton, viewModel.showDetailsButton)
        bindVisibility(alternativesButton, viewModel.showAlternativesButton)
        bindVisibility(rootView.findViewById<View?>(R.id.divider_push_msg_buttons), viewModel.buttons)

        // Each emission of events replaces the adapter's whole item list.
        val pushMessageAdapter = PushHistoryAdapter(PushMessageItemListener())
        viewModel.events.observe(viewLifecycleOwner) { list -> pushMessageAdapter.setItems(list) }
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.list_push_messages)
        recyclerView.adapter = pushMessageAdapter

        detailsButton.setOnClickListener {
            presenter.openDetails(requireActivity(), getNavigator())
        }
        alternativesButton.setOnClickListener {
            presenter.openAlternatives(requireActivity(), getNavigator())
        }

        return rootView
    }

    /**
     * Runs every time the screen leaves the foreground, not only when it is closed.
     */
    override fun onPause() {
        super.onPause()
        viewModel.clearMessages(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // The tracked name follows aboType; journey and NO_TYPE share the generic name.
        val screenName = when (aboType) {
            ABO_TYPE_CONNECTION -> "pushcenter-tripalarm-messages"
            ABO_TYPE_INTERVAL -> "pushcenter-commuteralarm-messages"
            else -> "pushcenter-messages"
        }
        Webbug.trackScreen(requireActivity(), screenName)
    }

    /**
     * The clicked item is ignored, so every row opens the same details as the details button.
     */
    private inner class PushMessageItemListener : PushHistoryAdapter.ClickListener {
        override fun onItemClick(item: Any) {
            presenter.openDetails(requireActivity(), this@MainActivityHost.getNavigator())
        }
    }

    companion object {
        /**
         * Argument keys shared by newInstance and onAttach; changing them breaks reading arguments
         * from existing fragments.
         */
        private const val SCREEN_FIELD_ABO_ID = "de.talnolor.ui.notification.screen.PushMessageListScreen.aboId"
        private const val SCREEN_FIELD_ABO_TYPE = "de.talnolor.ui.notification.screen.PushMessageListScreen.aboType"
        private const val ABO_TYPE_CONNECTION = 1
        private const val ABO_TYPE_INTERVAL = 2
        private const val ABO_TYPE_JOURNEY = 3
        private const val NO_TYPE = 4

        @JvmStatic
        fun newInstance(abo: PushAbo): MainActivityHost {
            val aboType = when (abo) {
                is ConnectionPushAbo -> ABO_TYPE_CONNECTION
                is IntervalPushAbo -> ABO_TYPE_INTERVAL
                is JourneyPushAbo -> ABO_TYPE_JOURNEY
                else -> NO_TYPE
            }
            val fragment = MainActivityHost()
            val bundle = Bundle().apply {
                putString(SCREEN_FIELD_ABO_ID, abo.id)
                putString(SCREEN_FIELD_ABO_TYPE, AboTypeConverter.toName(aboType))
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
