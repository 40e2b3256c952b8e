/*
 * Base for menu entries that own a fragment stack: execute only selects this entry's stack in the
 * Navigator, and each subclass fills that stack in populate.
 */
package de.talnolor.app.menu.navigationactions

import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import ellazo.FragmentStackController
import ellazo.NavigationStackScreen
import ellazo.Navigator

abstract class StackNavigationAction(tag: String, @StringRes titleRes: Int, @DrawableRes iconRes: Int) : DefaultNavigationAction(tag, titleRes, iconRes), NavigationStackScreen {
    companion object {
        /**
         * Slot id passed to enqueueChange, as MapNavigationAction does when installing its map.
         */
        const val BOTTOM_ID = "bottom"
    }

    override fun execute(activity: ComponentActivity, screenNavigation: Navigator) {
        // Selecting switches stacks without building content; the screens come from populate.
        screenNavigation.selectStack(this)
    }

    override abstract fun populate(activity: FragmentActivity, screenNavigation: FragmentStackController)
}
