/*
 * Executing this entry finishes the hosting activity; the navigator argument goes unused.
 */
package de.talnolor.app.menu.navigationactions

import androidx.activity.ComponentActivity
import de.talnolor.android.R
import ellazo.Navigator

object VaoExitActivity : DefaultNavigationAction("close_library", R.string.haf_nav_title_menu, R.drawable.haf_menu_home) {
    override fun execute(activity: ComponentActivity, screenNavigation: Navigator) {
        activity.finish()
    }
}
