/*
 * Alerts menu entry that opens PushCenterMainScreen and reports through getHasBadge that it
 * carries a badge.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseMenuFragment
import ellazo.PushCenterMainScreen

object Push : DefaultStackNavigationAction("push", R.string.haf_nav_title_alerts, R.drawable.haf_menu_push) {
    @JvmField
    val HAS_BADGE = true

    override fun createScreen(activity: FragmentActivity): BaseMenuFragment = PushCenterMainScreen()
    override fun getHasBadge() = HAS_BADGE
}
