/*
 * Menu entry that launches a separate updater activity inside this app's package by class name.
 */
package de.talnolor.app.menu.navigationactions

import android.content.Intent
import androidx.activity.ComponentActivity
import de.talnolor.android.R
import ellazo.Navigator

object UpdateManager : DefaultNavigationAction("updatemanager", R.string.haf_nav_title_updater, R.drawable.haf_menu_updatemanager) {
    override fun execute(activity: ComponentActivity, screenNavigation: Navigator) {
        val intent = Intent().apply {
            setClassName(activity.packageName, "de.talnolor.updater.MainActivity")
            // The launch targets the current package, and the flag starts the activity in a new
            // task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
    }
}
