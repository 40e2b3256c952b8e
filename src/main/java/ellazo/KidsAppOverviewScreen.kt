/*
 * Builds the connection list once the view exists and then keeps it in step with the kids' dial
 * store. While the view is at least started, each result from the store's connections flow
 * replaces the adapter's whole list, and any error carried with that result is shown as a toast. A
 * tap on a row goes to ConnectionClickHandler, which gets this screen.
 */
package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.dataflow.ScopedViewModelHost
import de.talnolor.utils.showToast
import kotlinx.coroutines.launch

/**
 * The kids' connection overview: the connections that the kids' dial searched (the "kids" store's
 * [DialRequestViewModel]), a row opening its details ([ConnectionIndexClickListener]). Its date button
 * ([TaggedClickListener] kind 2) would search its request again at the time picked ([DatePickedListener])
 * through the planner's overview model [viewModel]; the screen's layout has no such button.
 */
open class KidsAppOverviewScreen : BaseFragment() {
    /**
     * Created on first access only, from the activity and this fragment.
     */
    val viewModel: ConnectionOverviewViewModel by lazy { ConnectionOverviewViewModel.create(requireActivity(), this) }

    /**
     * Resolved in the store that ScopedViewModelHost returns for the activity, this fragment and
     * the key "kids", using the activity's default factory; any other request for this class in
     * that same store gets the same instance.
     */
    private val dialViewModel: DialRequestViewModel by createViewModelLazy(
        DialRequestViewModel::class,
        { ScopedViewModelHost.getViewModelStore(requireActivity(), this, "kids") },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.haf_screen_kids_app_overview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(R.string.haf_title_conn_overview)
        val adapter = ConnectionsAdapter(ContextHolder3(requireContext()))
        adapter.listener = ConnectionClickHandler(this)
        val list = view.findViewById<RecyclerView>(R.id.list_connection)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Runs in the view's lifecycle scope, so the collection ends with the view.
        // repeatOnLifecycle cancels it on stop and starts it again on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dialViewModel.locationStore.connections().collect { result ->
                    val connections = result.data
                    // The list is rebuilt by index. A count of 3 reads connections 0, 1 and 2.
                    // With no data the count is 0 and the range is empty, so the non-null
                    // assertion is never reached.
                    adapter.items = ArrayList((0 until (connections?.connectionCount ?: 0)).map { connections!!.getConnection(it) })
                    // The whole list was swapped, so the adapter is told that everything changed.
                    adapter.notifyDataSetChanged()
                    // The list is updated first. Then whatever error consume() hands back, if
                    // there is one, is formatted and shown.
                    result.error?.consume()?.let { showToast(context, de.talnolor.utils.ErrorMessageFormatter.formatErrorForOutput(context, it)) }
                }
            }
        }
    }
}
