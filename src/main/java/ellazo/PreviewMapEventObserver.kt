package ellazo

import androidx.lifecycle.Observer
import de.talnolor.app.menu.MainNavigationHandler
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.home.view.HomeModuleMapView
import de.talnolor.ui.view.ProductLineView

/**
 * Kind 0: a tap on the home screen's map module opens the full map (the map planner where it is
 * on, else the live map's or the mobility map's stack).
 * Kind 2: a tap on a section's preview map (the map view model's `clickEvent`, observed by
 * `ProductLineView.showPreviewMap`) goes to the line view's preview map click listener.
 */
class PreviewMapEventObserver(private val kind: Int, private val target: Any) : Observer<kotlin.Unit> {
    override fun onChanged(value: kotlin.Unit) {
        when (kind) {
            0 -> {
                val view = target as HomeModuleMapView
                view.trackPress()
                val activity = view.activity ?: return
                val navigator = view.navigator
                if (view.mapPlannerEnabled && navigator != null) {
                    PlannerView.PlannerLauncher().showPlanner(navigator)
                } else {
                    val tag = if (NavigationActionProvider.getAction("livemap") != null) "livemap" else "mobilitymap"
                    MainNavigationHandler(activity).performNavigation(activity, tag)
                }
            }
            2 -> {
                val view = target as ProductLineView
                view.previewMapClickListener?.onClick(view)
            }
        }
    }
}
