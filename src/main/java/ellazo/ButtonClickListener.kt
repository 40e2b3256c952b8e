package ellazo

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import android.content.DialogInterface
import android.view.View
import de.talnolor.data.rss.RssItem
import de.talnolor.utils.openSystemPermissionSettingsForApp

/**
 * A [DialogInterface.OnClickListener] whose reaction depends on [action].
 */
class ButtonClickListener(val action: Int, val payload: Any?) :
    DialogInterface.OnClickListener, View.OnClickListener {
    /** Action 2: the onboarding's close button ends the onboarding screen given as payload. */
    override fun onClick(view: View) {
        if (action == 2) (payload as BaseFragment).getNavigator().trimRoute()
    }


    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Action 0 expects a PermissionRequestDialog payload, and any other action an RssItem. The
        // clicked button is ignored.
        when (action) {
            // open the app's permission settings
            0 -> {
				(payload as PermissionRequestDialog).context().run {
                    this.openSystemPermissionSettingsForApp()
                }
            }
            else -> {
				(payload as RssItem).run {
                    // Runs in GlobalScope, so it is not tied to the dialog's lifetime.
                    GlobalScope.launch {
                        setNewsItemVisited(this@run)
                    }
                }
            }
        }
    }
}
