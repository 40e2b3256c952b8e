/*
 * Lets the user edit the start, via stops and target of the connection request held in a
 * ViaViewModel, and hands the result back to the caller. Each params change rebuilds the adapter's
 * list of (location, duration) rows. Drag and swipe gestures reorder or remove rows in that list
 * only, and when a gesture ends clearView may write the rows back into the params. Tapping a row
 * opens ViaInputFragment, whose result comes back under resultKey. The done button and the back
 * press both run finishWithResult, which cleans up the params, stores them, dispatches them to the
 * caller's request code and trims the route.
 */
package de.talnolor.ui.planner.screen

import de.talnolor.app.MainConfig
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.Location
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.AbAnIconView
import de.talnolor.utils.livedata.bindEnabled
import de.talnolor.utils.putRequestParams
import ellazo.BaseMenuFragment
import ellazo.ConnectionRequestStore
import ellazo.TalnolorNavigationProvider
import ellazo.ViaInputFragment
import ellazo.ScreenOptions
import ellazo.ViaEditAdapter
import ellazo.ViaEditResultListener
import ellazo.ViaViewHolder
import ellazo.ViaViewModel
import ellazo.FragmentArgs
import java.util.Collections

class ViaEditScreen : BaseMenuFragment() {
    /**
     * Nullable because it is created in onCreateView; the params observer, onResume and the touch
     * callback all reach the list through it.
     */
    private var adapter: ViaEditAdapter? = null

    /**
     * Created on first access with the activity's application, so it must not be read before the
     * fragment is attached.
     */
    internal val viewModel: ViaViewModel by lazy { ViaViewModel(requireActivity().application) }

    /**
     * The listener registration in onAttach and putLocationSearchArgs in onEntryClick both use
     * this key, so input results only arrive if the two keep the same value.
     */
    private val resultKey by lazy { "de.talnolor.ui.planner.screen.ViaEditScreen.fragmentResultListenerViaEdit" }

    /**
     * Enabled from the start, so a back press never skips the cleanup and result dispatch in
     * finishWithResult.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishWithResult()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered at attach time, so results from the input screen can be received even before
        // the view is rebuilt.
        FragmentResultManager.setFragmentResultListener(resultKey, this, ViaEditResultListener(this, context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle(R.string.haf_title_via_edit_screen)
        val rootView = inflater.inflate(R.layout.haf_screen_via_edit, container, false)

        val recyclerView = rootView.findViewById<RecyclerView>(R.id.list_via_edit_itinerary)
        val viewIcons = rootView.findViewById<AbAnIconView>(R.id.view_via_icons)

        rootView.findViewById<Button>(R.id.button_add_via).apply {
            this.bindEnabled(viewLifecycleOwner, viewModel.viaLocationsArray)
            setOnClickListener { onAddClick() }
        }

        rootView.findViewById<Button>(R.id.button_remove_via).apply {
            this.bindEnabled(viewLifecycleOwner, viewModel.hasViaLocations)
            setOnClickListener { onRemoveClick() }
        }

        rootView.findViewById<Button>(R.id.button_via_edit_done).apply {
            setOnClickListener { finishWithResult() }
        }
        // Fills a missing start, first via and target with empty Location placeholders so every
        // slot has a row to tap. This needs viaLocations to have at least one slot.
        // finishWithResult turns empty-named placeholders back into null.
        viewModel.mutableParams.value?.apply {
            start ?: run { start = Location() }
            viaLocations[0] ?: run { viaLocations[0] = Location() }
            target ?: run { target = Location() }
        }?.let { viewModel.postParams(it) }

        // Toggles the adapter's drag flag and rebinds only the visible holders. For example, with
        // rows 1 to 3 on screen, three holders are rebound. The cast requires ViaEditLayoutManager
        // to be a LinearLayoutManager. When no rows are shown, the range is -1..-1 and the null
        // holder is filtered out.
        val onDrag: (Boolean) -> Unit = { dragging ->
            adapter?.let { adapter ->
                adapter.isDragging = dragging
                // rebind the visible view holders so they reflect the new drag state
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                (layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()).map {
                    recyclerView.findViewHolderForLayoutPosition(it)
                }.filterIsInstance<ViaViewHolder>().forEach {
                    adapter.onBindViewHolder(it, it.absoluteAdapterPosition)
                }
            }
        }

        // The callback needs the adapter and the adapter needs the helper, so the callback is
        // created first and gets its adapter afterwards.
        val itemTouchCallback = ItemTouchCallback(onDrag)
        val itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        val adapter = ViaEditAdapter(this::onEntryClick, itemTouchHelper, viewModel)
        itemTouchCallback.adapter = adapter
        this.adapter = adapter
        requireContext()
        val layoutManager = ViaEditLayoutManager(recyclerView, viewIcons)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        itemTouchHelper.attachToRecyclerView(recyclerView)
        // Each params change rebuilds the rows from scratch: start first with no duration, then
        // each non-null via with its duration, then target last. The index i counts only non-null
        // vias, so for vias [B, null, C], C is paired with getViaDuration(1).
        viewModel.params.observe(viewLifecycleOwner) {
            this.adapter?.also { adapter ->
                val items = adapter.items
                items.clear()
                val params = adapter.viewModel.params.value
                items.add(0, params?.start to null)
                params?.viaLocations?.filterNotNull()?.forEachIndexed { i, location ->
                    items.add(location to params.getViaDuration(i))
                }
                items.add(params?.target to null)
            }

            this.adapter?.notifyDataSetChanged()
        }
        Webbug.trackScreen(requireActivity(), "connection-options-via")
        return rootView
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Refreshes the rows on return, for example from the input screen, so that changes made
        // there are shown.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Clears unnamed entries and normalizes the vias before publishing the params to the caller's
     * request code, so the caller never receives the placeholders.
     */
    fun finishWithResult() {
        var rqCode: String? = null
        // With no request code in the arguments, no result is dispatched, but the params are still
        // stored and the route trimmed.
        requireArguments().getString("de.talnolor.fragmentarguments.RQ_CODE")?.also {
            rqCode = it
        }

        // A start or target becomes null unless its name is non-empty, so a null name also clears
        // it. A via is cleared only when its name is exactly empty, so a via with a null name is
        // kept. The whole chain is skipped when mutableParams has no value.
        viewModel.mutableParams.value?.also {
            it.start = it.start.takeIf { start -> start?.name?.isNotEmpty() == true }
            it.viaLocations.forEachIndexed { index, via ->
                if (via?.name?.isEmpty() == true) {
                    it.viaLocations[index] = null
                }
            }
            it.target = it.target.takeIf { target -> target?.name?.isNotEmpty() == true }
        }?.apply {
            normalizeVias()
        }?.let {
            viewModel.postParams(it)
            ConnectionRequestStore.request.set(it)
        }

        rqCode?.let { rqCode ->
            val extras = Bundle().putRequestParams("de.talnolor.fragmentresults.RQ_PARAMS", viewModel.params.value)
            FragmentResultManager.dispatchResult(extras, rqCode)
        }
        TalnolorNavigationProvider.getNavigator(this).trimRoute()
    }

    private fun onAddClick() {
        viewModel.addVia()
    }

    private fun onRemoveClick() {
        viewModel.removeVia(-1)
    }

    /**
     * Maps a row tag to the input screen's setup. The processType goes to putLocationSearchArgs:
     * 100 for start, 200 for target, 300 plus the index for a via (TAG_VIA2 gives 302), and -1 for
     * any other tag.
     */
    private fun onEntryClick(tag: String) {
        var hasDelete = true
        var stationsOnly = false

        val title: String
        val existingName: String?
        val processType: Int

        when {
            tag == "TAG_START" -> {
                title = requireContext().getString(R.string.haf_hint_start)
                existingName = viewModel.mutableParams.value?.start?.name
                processType = 100
            }

            tag.startsWith("TAG_VIA") -> {
                hasDelete = false
                // Throws if the suffix is not an integer, and get throws if the index is outside
                // viaLocations.
                val index = tag.removePrefix("TAG_VIA").toInt()
                title = requireContext().getString(R.string.haf_hint_via_input)
                // Restricts input to stations when the config value is "STATION", which is also
                // the default.
                stationsOnly = "STATION" == MainConfig.instance.getString("CONNECTION_OPTIONS_VIAS_TYPE", "STATION")
                processType = 300 + index
                existingName = viewModel.mutableParams.value?.viaLocations?.asList()?.get(index)?.name
            }

            tag == "TAG_TARGET" -> {
                title = requireContext().getString(R.string.haf_hint_target)
                existingName = viewModel.mutableParams.value?.target?.name
                processType = 200
            }

            else -> {
                hasDelete = false
                title = ""
                existingName = ""
                processType = -1
            }
        }
        val params = ScreenOptions().also {
            it.hasDelete = hasDelete
            it.title = title
            it.setStationsOnly(stationsOnly)
            it.initialText = existingName
        }
        val fragment = ViaInputFragment()
        FragmentArgs.putLocationSearchArgs(fragment, params, resultKey, processType)
        fragment.title = title
        TalnolorNavigationProvider.getNavigator(this).navigateTo(fragment, 7)
    }

    private inner class ItemTouchCallback(private val onDrag: (Boolean) -> Unit) : ItemTouchHelper.Callback() {
        var adapter: ViaEditAdapter? = null

        override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                onDrag(true)
            }
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
            // Only via rows may move: they are dragged up and down and swiped towards the start;
            // start and target rows get 0, so they can neither be dragged nor swiped.
            return when ((viewHolder as? ViaViewHolder)?.text?.startsWith("TAG_VIA")) {
                true -> {
                    makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START)
                }

                else -> 0
            }
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
            return adapter?.let {
                // Swaps only the adapter's rows; the params stay unchanged until clearView runs
                // after the gesture.
                val fromPosition: Int = viewHolder.bindingAdapterPosition
                val toPosition: Int = target.bindingAdapterPosition
                Collections.swap(it.items, fromPosition, toPosition)
                it.notifyItemMoved(fromPosition, toPosition)
                true
            } ?: false
        }

        /**
         * Removes only the row. The params are rebuilt, if at all, in clearView, which
         * ItemTouchHelper calls when the swipe finishes.
         */
        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
            if (adapter != null) {
                val fromPosition: Int = viewHolder.bindingAdapterPosition
                adapter?.items?.also {
                    it.removeAt(fromPosition)
                    adapter?.notifyItemRemoved(fromPosition)
                }
            }
        }

        /**
         * A long press never starts a drag; a drag starts only through the helper, which the
         * adapter is given.
         */
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Runs after every drag or swipe ends. It first ends the drag state so the visible
            // rows are rebound without it.
            onDrag(false)
            adapter?.also { adapter ->
                val vm = adapter.viewModel
                val params = vm.params.value
                // The slice skips the first and last rows (start and target). Only when no middle
                // row both has a type other than 1 and a non-empty name, or drag is disabled, are
                // the vias reset and rebuilt from the rows. Row 0 becomes the start, the last row
                // becomes the target, and a row at index k becomes via k-1 with its duration; for
                // four rows, rows 1 and 2 become vias 0 and 1.
                val hasNamedVia = adapter.isDragEnabled && adapter.items.slice(1 until adapter.items.lastIndex).any {
                    it?.first?.type != 1 && it?.first?.name?.isNotEmpty() == true
                }
                if (!hasNamedVia) {
                    params?.resetVias()
                    adapter.items.forEachIndexed { index, pair ->
                        when (index) {
                            0 -> params?.apply { start = pair?.first }

                            adapter.itemCount - 1 -> params?.apply { target = pair?.first }

                            else -> {
                                params?.apply { setVia(index - 1, pair?.first) }
                                pair?.second?.also {
                                    params?.apply { setViaDuration(index - 1, it) }
                                }
                            }
                        }
                    }
                }
                params?.also {
                    // Posted in both cases, so the observer rebuilds the rows from the params.
                    vm.postParams(it)
                }
            }
            Webbug.trackEvent("via-dragdrop-gesture-completed")
        }
    }
}
