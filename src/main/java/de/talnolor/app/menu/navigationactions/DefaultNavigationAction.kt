/*
 * Base for navigation actions with a fixed tag, title string and icon drawable and never a badge;
 * the icon defaults to 0 when omitted.
 */
package de.talnolor.app.menu.navigationactions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.talnolor.app.menu.NavigationAction

abstract class DefaultNavigationAction(
    private val tag: String,
    @StringRes private val title: Int,
    @DrawableRes private val icon: Int = 0
) : NavigationAction {
    override fun getTag() = tag
    override fun getTitle() = title
    override fun getIcon() = icon

    override fun getHasBadge() = false
}
