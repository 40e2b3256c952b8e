package de.talnolor.app.menu.navigationactions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.talnolor.app.menu.NavigationAction

/**
 * Icon defaults to 0 for actions shown without one, such as Logout.
 */
abstract class DefaultNavigationAction(
    override val tag: String,
    @StringRes override val title: Int,
    @DrawableRes override val icon: Int = 0
) : NavigationAction {
    /**
     * None of these actions shows a badge unless a subclass overrides this.
     */
    override fun getHasBadge() = false
}
