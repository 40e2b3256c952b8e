/*
 * Fragment listing ticket entitlements from a shared view model, with active tickets split from
 * expired ones. Tickets load whenever the screen is resumed, and they can also load on
 * pull-to-refresh when remote storage is enabled. Config strings control two extras: a reload menu
 * action and a sticky button that opens a URL. In onCreateView, observers tied to the view
 * lifecycle push the entitlement list, footer text, loading state and error events into the views.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.dataflow.fragmentScope
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.utils.setTextAndVisibility
import de.talnolor.utils.setVisible
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import kotlinx.coroutines.launch

class TicketWebOverviewScreen : BaseMenuFragment() {
    /**
     * The view model is stored in the store from fragmentScope() and built with the activity's
     * default factory, so other screens sharing that scope can see the same instance.
     */
    internal val viewModel: TicketOverviewViewModel by createViewModelLazy(
        TicketOverviewViewModel::class,
        { fragmentScope() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Runs at construction, before the fragment is attached. The reload action is added only when
     * the config string is non-null and non-empty, and that URL is passed to the opener.
     */
    init {
        defaultMenuActionsEnabled = true

        var reloadUrl: String? = MainConfig.instance.getString(
            "TICKETING_WEB_LOAD_TICKETS_URL"
        )
        if (reloadUrl != null && !reloadUrl.isEmpty()) {
            addSimpleMenuAction(
                R.string.haf_ticket_reload,
                R.drawable.haf_action_ticket_reload,
                0,
                TicketWebOpener(this, reloadUrl)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // reload the tickets each time the screen is resumed
        lifecycleScope.launch {
            // The block is cancelled when the lifecycle drops below RESUMED and restarted on the
            // next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.loadTickets()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // An absent config value defaults to an empty string. The length of the resolved URL later
        // decides whether the sticky button is shown.
        val stickyButtonUrl = UrlResolver.resolveUrl(
            MainConfig.instance.context,
            MainConfig.instance.getString("TICKETING_WEB_ENTITLEMENT_STICKY_BUTTON", "")
        )
        val root = inflater.inflate(R.layout.haf_screen_ticket_web_overview, container, false)

        val activity = requireActivity()
        val navigator = provideTalnolorViewNavigation()
        val isNotExpired = { it: EntitlementMeta -> !it.isExpired }
        val adapter = TariffEntryAdapter(
            activity,
            navigator,
            viewModel
        )

        val noTickets = root.findViewById<TextView>(R.id.ticketweb_no_tickets_text)
        viewModel.entitlementList.observe(viewLifecycleOwner) {
            // Partition keeps the original order. For [A expired, B active], items becomes [B] and
            // otherItems becomes [A]. The adapter is then rebound in full.
            val (active, expired) = it.partition(isNotExpired)
            adapter.items = active
            adapter.otherItems = expired
            adapter.notifyDataSetChanged()

            // The empty-state text depends on the whole list, so a list that holds only expired
            // tickets still hides it.
            val noTicketsPresent = it.isEmpty()
            noTickets.setVisible(noTicketsPresent)
        }

        val recyclerView = root.findViewById<RecyclerView>(R.id.ticketweb_tickets_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setAdapter(adapter)

        val footerText = root.findViewById<TextView>(R.id.ticketweb_footer_text)
        // The null check lets a layout leave out the footer view.
        if (footerText != null) {
            viewModel.footerText.observe(viewLifecycleOwner) { footerText1 ->
                footerText.setTextAndVisibility(footerText1?.get(requireContext()))
            }
        }

        val swipeRefresh = root.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        // With remote storage off, pull-to-refresh is disabled and the loading state is never
        // observed.
        if (!viewModel.remoteStorageEnabled) {
            swipeRefresh.setEnabled(false)
        } else {
            SwipeRefreshLayoutUtils.setSwipeRefreshColors(swipeRefresh)
            // Refresh runs in the fragment's lifecycle scope rather than the view's scope.
            swipeRefresh.setOnRefreshListener { lifecycleScope.launch { viewModel.loadTickets() } }
            viewModel.isLoading.observe(viewLifecycleOwner) {
                // null is treated as not refreshing
                swipeRefresh.setRefreshing(it == true)
            }
        }

        val stickyButtonContainer =
            root.findViewById<View>(R.id.ticketweb_sticky_button_container)
        stickyButtonContainer.setVisible(stickyButtonUrl.length > 0)

        // Only a non-empty resolved URL gets a click listener, and the same check hides the
        // container otherwise.
        if (stickyButtonUrl.length > 0) {
            val stickyButton = stickyButtonContainer
                .findViewById<Button>(R.id.ticketweb_sticky_button)
            stickyButton.setOnClickListener {
                UrlNavigationUtils.openUrl(
                    parentFragmentManager,
                    stickyButtonUrl
                )
            }
        }

        // Only LoadingError events show a message, and all other error types are ignored here.
        viewModel.errorEvent.observeEvent(viewLifecycleOwner) { it ->
            if (it is LoadingError) {
                activity.showMessage(it.msgId)
            }
        }
        return root
    }

    companion object
}
