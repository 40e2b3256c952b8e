/*
 * View change that installs a WebviewScreenProvider built from the activity it holds, used by
 * Info's navigation stack.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import ellazo.ViewChangeScope

class InfoStackBottomView(
    private val activity: FragmentActivity
) : (ViewChangeScope) -> Unit {
    override fun invoke(scope: ViewChangeScope) {
        scope.setScreenProvider(WebviewScreenProvider(activity))
    }
}
