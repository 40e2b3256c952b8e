/*
 * Shows the details of one connection, chosen by an index from the fragment arguments. onAttach
 * sets the title, onCreateView inflates the layout, and onViewCreated wires the views to a view
 * model held in a store scoped by the "kids" key. The start and target names come from the view
 * model's request parameters. A flow of connection states drives the pull-to-refresh handler, the
 * navigation button, the journey list, toasts and an optional map action.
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
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.dataflow.ScopedViewModelHost
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.utils.nullToEmpty
import de.talnolor.utils.showToast
import de.talnolor.utils.setVisible
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class KidsAppDetailsScreen : BaseScreenFragment() {

    companion object {
        /**
         * Passed as the third argument of addSimpleMenuAction when the map action is added.
         */
        const val DEFAULT_INDEX: Int = 0
    }

    // view model kept in the activity's "kids" store
    private val viewModel: DialRequestViewModel by createViewModelLazy(
        DialRequestViewModel::class,
        { ScopedViewModelHost.getViewModelStore(requireActivity(), this, "kids") },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onAttach(ctx: Context) {
        super.onAttach(ctx)
        // The title is set on attach, before any view is created.
        showTitle = true
        title = getString(R.string.haf_title_conn_details)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View = inflater.inflate(R.layout.haf_screen_kids_app_details, parent, false)

        // The date and time button in this layout is always hidden on this screen.
        root.findViewById<View>(R.id.button_datetime).visibility = View.GONE

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 when the key is absent, so a missing argument falls back to
        // index 0.
        val index = requireArguments().getInt("ARG_CONNECTION_INDEX")

        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        SwipeRefreshLayoutUtils.setSwipeRefreshColors(swipeRefreshLayout)

        val fab = view.findViewById<View>(R.id.fab_start_navigation)
        // The click listener gets the same index, so it acts on the connection shown here.
        fab.setOnClickListener(ConnectionClickListener(index, this))

        val requestParams = viewModel.requestParams
        // Both texts follow requestParams; a null start or target, or a null name, is passed
        // through nullToEmpty before display.
        bindText(
            view.findViewById(R.id.text_start),
            mapLiveData(requestParams) { p: RequestParams2 ->
                nullToEmpty(p.start?.name)
            })
        bindText(
            view.findViewById(R.id.text_target),
            mapLiveData(requestParams) { p: RequestParams2 ->
                nullToEmpty(p.target?.name)
            })

        val connectionStates = viewModel.getConnectionState(index)
        // rebinds the screen for every connection state emitted while the view is started
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the block for the previous state when a new one arrives,
                // and repeatOnLifecycle stops collecting below STARTED and restarts it on return.
                connectionStates.collectLatest { connectionState: ConnectionStateProvider.ConnectionState ->
                    swipeRefreshLayout.setOnRefreshListener {
                        viewLifecycleOwner.lifecycleScope.launch {
                            // The spinner stays visible for as long as refresh suspends, and is
                            // then hidden.
                            swipeRefreshLayout.isRefreshing = true
                            connectionState.refresh(connectionState)
                            swipeRefreshLayout.isRefreshing = false
                        }
                    }

                    // Navigation is offered unless the connection is cancelled: a problemState of
                    // CANCEL hides the button, and any other value shows it.
                    val shouldShowNavigationButton =
                        connectionState.connection.problemState != TalnolorDataTypes.ProblemState.CANCEL
                    fab.setVisible(shouldShowNavigationButton)

                    val list = view.findViewById<RecyclerView>(R.id.list_connection)
                    // A new adapter is built for each state, which replaces the previous list
                    // content.
                    list.adapter = JourneyAdapter(
                        connectionState.connection,
                        requireContext(),
                        viewLifecycleOwner
                    )

                    // A non-null message is shown as a toast every time a state carrying it is
                    // emitted.
                    connectionState.message?.also { message ->
                        showToast(getContext(), message)
                    }

                    // The map action is added only when this config key is true; a missing key
                    // counts as false.
                    if (MainConfig.instance.getBoolean("KIDSAPP_MAP_ENABLED", false)) {
                        addSimpleMenuAction(
                            R.string.haf_action_kids_mobility_map,
                            R.drawable.haf_action_mobility_map,
                            DEFAULT_INDEX
                        ) {
                            RouteMapLauncher.openConnectionOnMap(
                                provideTalnolorViewNavigation(),
                                this@KidsAppDetailsScreen,
                                connectionState.connection
                            )
                        }
                    }
                }
            }
        }
    }
}
