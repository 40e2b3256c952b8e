/*
 * Lists network maps and lets the user open one, delete one or refresh all of them. The layout and
 * adapter are built once and held in rootView, so later onCreateView calls reuse them, while the
 * observers on NetworkMapRepository's refresh flag and map files are added on every call and bound
 * to the view lifecycle. Refresh starts either from the optional menu action after a confirmation
 * dialog or from swipe-to-refresh; both call NetworkMapRepository.refresh, and the spinner stops
 * once the refresh flag turns non-true. The adapter is started and stopped together with the
 * fragment.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.tracking.Webbug
import de.talnolor.utils.showToast
import de.talnolor.utils.material.SwipeRefreshLayoutUtils

class NetworkOverviewFragment : BaseMenuFragment() {
    companion object {
        const val DEFAULT_ZERO = 0
    }
    var rootView: View? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var adapter: NetworkListAdapter? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        title = context.getString(R.string.haf_nav_title_network_map)
        // A root screen: there is nothing to go back to from it.
        canGoBack = false

        // The refresh menu action is added only when the config allows it; it asks for
        // confirmation before refreshing.
        if (MainConfig.instance.isNetworkMapRefreshEnabled()) {
            val networkRefreshAction = RefreshMenuAction(0) { invalidateNetworkMapData() }
            addMenuAction(networkRefreshAction)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation runs only on the first call; afterwards the same view tree and adapter are
        // returned.
        if (rootView == null) {
            var networkPlanList: RecyclerView? = null
            rootView = inflater.inflate(R.layout.haf_screen_network_overview, container, false).apply {
                swipeRefreshLayout = findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh)?.apply {
                    setOnRefreshListener {
                        NetworkMapRepository.refresh(requireContext())
                    }
                    SwipeRefreshLayoutUtils.setSwipeRefreshColors(this)
                    // The listener is always set, but the gesture works only when the config
                    // enables swipe refresh.
                    isEnabled = MainConfig.instance.isNetworkMapSwipeRefreshEnabled()
                }
                networkPlanList = findViewById<RecyclerView>(R.id.list_networkplans)?.apply {
                    layoutManager = LinearLayoutManager(inflater.context)
                    addItemDecoration(NetworkPlanSpanLookup(this, inflater.context))
                }
            }
            val args = requireArguments()
            adapter = NetworkListAdapter(requireContext(), args.getString("EXTRA_GROUP_PREFIX"), args.getBoolean("EXTRA_SHOW_GROUPKEY")).apply {
                selectionListener = NetworkListAdapter.OnLineClickListener { selection ->
                    val selectionBundle = Bundle(requireArguments())
                    // Copies this fragment's arguments so the next screen inherits them, then adds
                    // the chosen map's id, null if the selection is null.
                    selectionBundle.putString(NetworkMapScreen.EXTRA_MAP_NAME, selection?.id)
                    NavigationUtils.goTo(this@NetworkOverviewFragment, R.id.screen_networkplan_overview, selectionBundle, true)
                }
                deleteListener = NetworkMapDeleteListener()
                updateListener = NetworkListAdapter.UpdateListener { requireActivity().showInfoToast() }
            }
            networkPlanList?.adapter = adapter
        }
        // Only a false or null flag stops the spinner; true is ignored, so this observer never
        // starts it.
        NetworkMapRepository.isRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
            if (isRefreshing != true) {
                swipeRefreshLayout?.isRefreshing = false
            }
        }
        // Each emission replaces the adapter's files and redraws the whole list.
        NetworkMapRepository.getMapFiles(requireContext()).observe(viewLifecycleOwner) { files ->
            adapter?.updateFiles(files)
            adapter?.notifyDataSetChanged()
        }
        return rootView
    }
    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "networkmaps-main")
    }
    inner class NetworkMapDeleteListener : NetworkListAdapter.DeleteListener {
        override fun confirmDelete(map: NetworkMap) {
            // Maps that are not up to date get no dialog, so the delete request is dropped.
            if (map.isUpToDate) {
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.haf_network_delete_message)
                    .setNegativeButton(R.string.haf_cancel) { dialog, _ -> dialog.cancel() }
                    .setPositiveButton(R.string.haf_ok) { dialog, _ ->
                        dialog.dismiss()
                        NetworkMapRepository.delete(this@NetworkOverviewFragment.requireContext(), map)
                    }
                    .create()
                    .show()
            }
        }
    }
    /**
     * Draws list dividers for every item except those of view type 1; with no adapter attached,
     * every position is decorated.
     */
    class NetworkPlanSpanLookup(private val view: RecyclerView, context: Context) : ListDividerDecoration(context) {
        override fun shouldDecorate(position: Int) : Boolean {
            val adapter = view.adapter
            return !(adapter != null && adapter.getItemViewType(position) == 1)
        }
    }
    override fun onStart() {
        super.onStart()
        adapter?.onStart()
    }

    override fun onStop() {
        super.onStop()
        adapter?.onStop()
    }
    private fun invalidateNetworkMapData() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.haf_network_reset_message)
            .setNegativeButton(R.string.haf_cancel, null)
            .setPositiveButton(R.string.haf_yes) { _, _ ->
                NetworkMapRepository.refresh(requireContext())
            }
            .create()
            .show()
    }
}

/**
 * Shows the update notice as a toast on the given activity.
 */
private fun Activity.showInfoToast() = showToast(this, R.string.haf_network_updated_message)
