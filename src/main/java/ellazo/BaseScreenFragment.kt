package ellazo

import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.LiveData
import de.talnolor.utils.setVisible

open class BaseScreenFragment : BaseFragment() {

    /** How the action bar looks while this screen is shown; null leaves it as it is. */
    open val actionBarConfig: ActionBarConfig?
        get() = null

    /** Whether the action bar shows this screen's title (with home as up) while no actionBarConfig is set. */
    var showTitle = false

    override fun getAppBarState(): AppBarState? =
        actionBarConfig ?: if (showTitle) ActionBarConfig(ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE) else null

    /** Whether this screen is shown without the navigation's footer. */
    var hideFooter = false

    /** Shows [view] while [offline] holds true (a result found offline). */
    fun bindOfflineView(view: View?, offline: LiveData<Boolean>) {
        offline.observe(viewLifecycleOwner) { view.setVisible(it == true) }
    }

    /** Whether this screen works with the device's location (and asks for its permission). */
    var needsLocationPermission = false

    override fun onPermissionsResult(ignored: Map<String, Boolean>) = onPermissionsChanged(ignored)

    /** The results of a permissions request that this screen started through permissionsRequest. */
    open fun onPermissionsChanged(permissions: Map<String, Boolean>) {}
}
