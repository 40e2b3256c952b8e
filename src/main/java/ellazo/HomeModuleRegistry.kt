package ellazo

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.app.menu.MainNavigationHandler
import de.talnolor.home.view.HomeModulePlannedConnectionsView
import de.talnolor.home.view.HomeModuleShortcutsView
import de.talnolor.home.view.HomeModuleTakeMeView
import de.talnolor.home.view.HomeModuleView
import de.talnolor.utils.Text

/**
 * The home modules that HOME_MODULE can name (by constant name), each with its id in the saved
 * order and the view that shows it.
 */
enum class HomeModuleRegistry(override val id: Int, titleResId: Int, private val factory: (FragmentActivity, Navigator) -> HomeModuleView) : HomeModule {
    SHORTCUTS(1, R.string.start_home_module_shortcuts, { activity, _ ->
        HomeModuleShortcutsView(activity).apply { navigationHandler = MainNavigationHandler(activity) }
    }),
    TAKEME(2, R.string.start_home_module_takeme, { activity, navigator ->
        HomeModuleTakeMeView(activity).apply { screenNavigator = navigator }
    }),
    RSS(20, R.string.start_home_module_rss, { activity, navigator ->
        RssTabUtils.createView(activity, navigator, RssTabUtils.resolve(0, activity), true)
    }),
    PLANNED_CONNECTIONS(21, R.string.start_home_module_planned_connections, { activity, navigator ->
        HomeModulePlannedConnectionsView(activity).apply {
            this.activity = activity
            fragmentHelper = navigator
        }
    });

    override val title: Text = Text.FromResource(titleResId)

    fun createView(activity: FragmentActivity, navigator: Navigator): HomeModuleView = factory(activity, navigator).also {
        it.setModuleTrackingName(name.lowercase())
    }

    override fun setModuleEnabled(enabled: Boolean) {}

    companion object {
        /** The module with this id (as written in the saved order), or null. */
        @JvmStatic
        fun find(id: String): HomeModuleRegistry? = entries.firstOrNull { it.id.toString() == id }
    }
}
