/*
 * Stack navigation entry that shows a LoginFragment; it passes icon 0 explicitly rather than a
 * drawable.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseFragment
import ellazo.LoginFragment

object Login : DefaultStackNavigationAction(
    "login",
    R.string.haf_nav_title_login,
    0
) {
    override fun createScreen(activity: FragmentActivity): BaseFragment = LoginFragment()
}
