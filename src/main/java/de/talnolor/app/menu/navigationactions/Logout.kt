/*
 * Logout entry that does not navigate; it only shows a LogoutDialog over the given activity and
 * omits the icon.
 */
package de.talnolor.app.menu.navigationactions

import androidx.activity.ComponentActivity
import de.talnolor.android.R
import ellazo.LogoutDialog
import ellazo.Navigator

object Logout : DefaultNavigationAction(
    "logout",
    R.string.haf_nav_title_logout
) {
    override fun execute(activity: ComponentActivity, screenNavigation: Navigator) {
        LogoutDialog(activity).show()
    }
}
