package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R

/**
 * Home screen editor: the active modules, then the hidden ones, each section under its
 * header. A module is moved by its handle or shown and hidden by its icon; the order and states
 * are saved when the editor is left.
 */
class HomeScreenEditorFragment : BaseFragment() {

    private lateinit var viewModel: HomeViewModel
    private var adapter: HomeScreenEditorAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle(R.string.haf_action_edit_home_screen)
        // The home screen's view model, so the editor starts from the modules the home screen shows.
        viewModel = provideGlobalScopedAndroidViewModel(HomeViewModel::class.java, "HOME_SCREEN_SCOPE")
        val view = inflater.inflate(R.layout.start_screen_home_screen_editor, container, false)
        val recyclerView: RecyclerView = view.findViewById(R.id.start_home_screen_editor_list)
        val callback = CardElevationCallback(requireContext())
        val itemTouchHelper = ItemTouchHelper(callback)
        val adapter = HomeScreenEditorAdapter(requireContext(), itemTouchHelper, recyclerView)
        callback.moveListener = adapter
        this.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        itemTouchHelper.attachToRecyclerView(recyclerView)

        val inactiveObserver = ListObserver(adapter)
        viewModel.invisibleModules.observe(viewLifecycleOwner) {
            inactiveObserver.onChanged(it)
            adapter.notifyDataSetChanged()
        }
        viewModel.visibleModules.observe(viewLifecycleOwner) {
            adapter.activeItems.clear()
            adapter.activeItems.addAll(it)
            adapter.notifyDataSetChanged()
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        val adapter = adapter ?: return
        val modules = ArrayList<HomeModule>(adapter.activeItems + adapter.inactiveItems)
        val states = ArrayList(adapter.activeItems.map { HomeModule.State.VISIBLE } +
                adapter.inactiveItems.map { HomeModule.State.INVISIBLE })
        // Nothing is saved before the modules were shown, nor when they stand as saved.
        if (modules.isNotEmpty() && viewModel.hasModuleChanges(states, modules)) {
            HomeModuleConfig(requireContext()).saveHomeModules(modules, states)
        }
    }
}
