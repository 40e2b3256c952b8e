/*
 * Kids-mode settings entry that shows the connection options screen, created by
 * ConnectionOptionsFragment.Factory with LineFilterModel.FilterData.Kids as its filter data.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseFragment
import ellazo.ConnectionOptionsFragment
import ellazo.LineFilterModel

object KidsConnectionOptions : DefaultStackNavigationAction(
    "kidsapp_conn_options",
    R.string.haf_nav_title_settings,
    R.drawable.haf_menu_settings
) {
    override fun createScreen(activity: FragmentActivity): BaseFragment =
        ConnectionOptionsFragment.Factory.createInstance(LineFilterModel.FilterData.Kids)
}
