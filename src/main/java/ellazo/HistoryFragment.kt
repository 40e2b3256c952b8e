/*
 * Displays saved history items in a RecyclerView, fed by a list view model scoped to this fragment
 * and a host view model shared with the parent fragment. When the view is created, the parent's
 * integer value is copied into the list view model's mode. An optional non-scrolling take-me-there
 * bar is inflated, and the adapter receives item updates and delete events. Handlers are attached
 * to the adapter and bar in onCreateView and partly cleared in onDestroyView. The companion builds
 * new instances together with their argument bundle.
 */
package ellazo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.history.viewmodels.HistoryViewModel
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.livedata.postEvent
import de.talnolor.utils.requireSerializableArgument

/**
 * Shows the saved history items from the given [historyDataSource].
 * Items can be deleted from the list.
 * Requires a [HistoryHostViewModel] of its parent fragment.
 */
class HistoryFragment : BaseFragment() {

    /**
     * Stays null unless the non-scrolling bar is inflated, so every later use goes through a safe
     * call.
     */
    private var takeMeThereView: TakeMeThereView? = null
    internal var adapter: HistoryAdapter? = null
    internal val historyDataSource = requireSerializableArgument(
        "de.talnolor.arguments.HISTORY_DATA_SOURCE", HistoryDataSource::class.java
    )


    private val takeMeThereListener = InitialsResultListener(this)

    /**
     * Resolved against the parent fragment as owner, so this fragment shares the parent's
     * HistoryHostViewModel instance; requireParentFragment() throws if the fragment is not hosted
     * inside another fragment.
     */
    internal val historyViewModel by viewModels<HistoryHostViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Scoped to this fragment rather than the parent, and built by a factory that receives this
     * fragment.
     */
    private val listViewModel by viewModels<TakeMeThereViewModel<*>> {
        HistoryViewModelFactory(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        embedded = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Null values are skipped, so mode keeps its last value until the parent posts a non-null
        // one.
        historyViewModel.integerMutable.observe(viewLifecycleOwner) { value: Int? ->
            value?.let {
                listViewModel.mode.value = it
            }
        }

        val v = inflater.inflate(R.layout.haf_history_list, container, false)
        // The bar sits above the list only when it is shown and does not scroll with it; otherwise
        // no stub is inflated here.
        if (listViewModel.showTakeMeThereBar && !listViewModel.takeMeThereScrolls) {
            // non-scrolling take me there bar above the list
            v.findViewById<ViewStub>(R.id.viewstub_history_list_tmt_nonscrolling).inflate()
            v.findViewById<ViewStub>(R.id.viewstub_history_list_tmtdiv_nonscrolling).inflate()
            takeMeThereView = v.findViewById(R.id.list_take_me_there)
        }

        val rv = v.findViewById<RecyclerView>(R.id.history_recycler_view)
        rv.layoutManager = LinearLayoutManager(context)

        // setup adapter
        adapter = HistoryAdapter()
        rv.adapter = adapter

        // Each deletion shows a toast only while an adapter exists. Its undo action saves the same
        // event back at event.position, so the item returns to the row it left.
        listViewModel.eventItemDeleted.observeEvent(viewLifecycleOwner) { event ->
            adapter?.let {
                requireContext().toast(
                    R.string.haf_history_delete_success,
                    text1 = event.title,
                    undoAction = { _ ->
                        listViewModel.saveHistoryItem(
                            event,
                            atPosition = event.position
                        )
                    }
                )
            }
        }

        listViewModel.historyItems.observe(viewLifecycleOwner) { items: List<HistoryViewModel> ->
            adapter?.updateItems(items)
        }

        val ctx = requireContext()

        // listeners
        val tmtHelper = TakeMeThereHelper(ctx)
        // Handlers are attached here and not in the constructor because the take-me-there helper
        // needs the context of the view being created.
        adapter?.apply {
            // short onKeyPress
            historyItemListener = ItemClickHandler(this@HistoryFragment)
            // The empty list's add button: the parent's history view model gets the event.
            clickListener = EventClickListener(this@HistoryFragment)
            this.takeMeThereListener = this@HistoryFragment.takeMeThereListener
            takeMeThereItemListener = tmtHelper
        }

        takeMeThereView?.apply {
            setListener(takeMeThereListener, tmtHelper, "tripplanner")
        }

        return v
    }

    /**
     * Drops the item and take-me-there handlers, and the bar's listeners, set up in onCreateView,
     * so the old helper is no longer referenced once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.apply {
            historyItemListener = null
            takeMeThereItemListener = null
        }
        takeMeThereView?.setListener(null, null, "tripplanner")
    }

    override fun onStart() {
        super.onStart()
        // Rebinds every row each time the fragment starts, even if the item list did not change.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Factory for creating a HistoryFragment.
     */
    companion object Factory {
        const val NO_VALUE = 0

        fun newInstance(
            dataSource: HistoryDataSource,
            showTakeMeThereBar: Boolean,
            @StringRes emptyStringRes: Int,
        ): HistoryFragment {
            return HistoryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("de.talnolor.arguments.HISTORY_DATA_SOURCE", dataSource)
                    putBoolean("de.talnolor.arguments.SHOW_TMT_BAR", showTakeMeThereBar)
                    putInt("de.talnolor.arguments.EMPTY_TEXT", emptyStringRes)
                    // The add-text argument is always written as NO_VALUE (0), whatever the caller
                    // passes.
                    putInt("de.talnolor.arguments.ADD_TEXT", NO_VALUE)
                }
            }
        }
    }
}
