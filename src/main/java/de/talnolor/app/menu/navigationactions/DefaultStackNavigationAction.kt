/*
 * Base for stack navigation actions whose content is one fragment: populate asks the subclass for
 * a screen and queues it, wrapped in a ViewChangeBlock, into the controller's "bottom" slot.
 */
package de.talnolor.app.menu.navigationactions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import ellazo.BaseFragment
import ellazo.FragmentStackController
import ellazo.ViewChangeBlock

abstract class DefaultStackNavigationAction(
    tag: String,
    @StringRes title: Int,
    @DrawableRes icon: Int
) : StackNavigationAction(tag, title, icon) {

    override fun populate(activity: FragmentActivity, screenNavigation: FragmentStackController) {
        val screen = createScreen(activity)

        screenNavigation.enqueueChange(
            "bottom", ViewChangeBlock(screen)
        )
    }

    /**
     * Called once for every populate call, before the change is queued.
     */
    abstract fun createScreen(activity: FragmentActivity): BaseFragment
}
