/*
 * On every invocation it asks AppInfoUtils for a web view screen for the stored activity and wraps
 * it as a target.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.utils.AppInfoUtils
import ellazo.TalnolorNavigation

class WebviewScreenProvider(val activity: FragmentActivity) : () -> Any {
    override operator fun invoke(): Any = TalnolorNavigation.Target.Screen(AppInfoUtils.createWebview(activity))
}
