package ellazo

import android.view.View
import androidx.fragment.app.FragmentActivity
import de.talnolor.home.view.HomeLocationSearch
import de.talnolor.home.view.HomeModuleView
import de.talnolor.positioning.GeoPositioning
import de.talnolor.ui.view.CustomListView

/**
 * The home screen's list: one view per visible module, in the order of the modules. A module's
 * view is built once and kept while the module stays in the list.
 */
class HomeModuleAdapter(
    private val activity: FragmentActivity,
    private val navigator: Navigator,
    private val fragment: HomeScreenFragment
) : BaseListAdapter() {
    private val views = LinkedHashMap<HomeModule, HomeModuleView>()

    val moduleViews: List<HomeModuleView>
        get() = ArrayList(views.values)

    fun setModules(modules: List<HomeModule>) {
        val shown = LinkedHashMap<HomeModule, HomeModuleView>()
        val built = ArrayList<HomeModuleView>()
        for (module in modules) {
            // A module that is no [HomeModuleRegistry] kind has no view and is left out.
            val view = views[module] ?: (module as? HomeModuleRegistry)?.createView(activity, navigator, fragment)?.also {
                built.add(it)
            } ?: continue
            shown[module] = view
        }
        views.clear()
        views.putAll(shown)
        notifyDataSetChanged()
        // a module built after the screen's view exists is bound to it once the list holds it (a module's
        // fragment needs its container inside the screen's view)
        if (fragment.view != null) {
            built.filterIsInstance<HomeModuleAttachable>().forEach {
                it.attachToLifecycle(fragment.childFragmentManager, fragment.viewLifecycleOwner)
            }
        }
        // a module built while the screen is resumed gets the refresh and the position search's result that
        // onResume gave the modules it found
        if (built.isNotEmpty() && fragment.isResumed) {
            fragment.requestLocation()
        }
    }

    fun refreshAll() {
        for (view in moduleViews) {
            if (view is Refreshable) {
                view.refresh()
            }
        }
    }

    fun updateLocation(location: GeoPositioning?, state: HomeLocationSearch.LocationState, firstFix: Boolean) {
        for (view in moduleViews) {
            if (view is HomeLocationSearch) {
                view.onLocationUpdate(location, state, firstFix)
            }
        }
    }

    override fun getCount(): Int = views.size

    override fun getHeaderView(listView: CustomListView): View? = null

    override fun getView(listView: CustomListView, position: Int): View = moduleViews[position]
}
