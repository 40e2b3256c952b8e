/*
 * Tutorial menu entry that shows a new TutorialDialog over the calling activity instead of
 * switching screens.
 */
package de.talnolor.app.menu.navigationactions

import androidx.activity.ComponentActivity
import de.talnolor.android.R
import ellazo.Navigator
import ellazo.TutorialDialog

object Tutorial : DefaultNavigationAction("tutorial", R.string.haf_nav_title_tutorial, R.drawable.haf_menu_tutorial) {
    override fun execute(activity: ComponentActivity, screenNavigation: Navigator) {
        TutorialDialog(activity).show()
    }
}
