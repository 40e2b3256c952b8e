/*
 * Opens a network overview screen whose group prefix is read from MainConfig under a key that each
 * subclass chooses, alongside a fixed show-group flag.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.app.MainConfig
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import ellazo.BaseFragment
import ellazo.NetworkOverviewFragment

open class BaseNetworkMapAction(
    tag: String,
    title: Int,
    icon: Int,
    private val groupFilterKey: String,
    private val showGroupKey: Boolean
) : DefaultStackNavigationAction(tag, title, icon) {

    override fun createScreen(activity: FragmentActivity): BaseFragment {
        // Null when the key is unset, and that null is put into the arguments as the group prefix.
        val s = MainConfig.instance.getString(groupFilterKey, null)
        return NetworkOverviewFragment().also {
            it.arguments = bundleOf(
                "EXTRA_GROUP_PREFIX" to s,
                "EXTRA_SHOW_GROUPKEY" to showGroupKey
            )
        }
    }
}
