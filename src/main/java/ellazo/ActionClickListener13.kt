/*
 * Click listener that dispatches on an action code: code 1 opens the app's system permission
 * settings from a search view's context, and any other code runs a dialog's open-app handler, then
 * trims its navigator route.
 */
package ellazo

import android.view.View
import de.talnolor.home.view.HomeModuleSimpleSearchView
import de.talnolor.utils.openSystemPermissionSettingsForApp

class ActionClickListener(val action: Int, val target: Any) : View.OnClickListener {
            override fun onClick(view: View) {
                when (action) {
                    1 -> ((target as HomeModuleSimpleSearchView).context).openSystemPermissionSettingsForApp()
                    else -> {
                        (target as ReminderDialogFragment).onClickOpenAppHandler.handle()
                        target.getNavigator().trimRoute()
                    }
                }
            }
        }
