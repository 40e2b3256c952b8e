/*
 * Imprint entry driven by the URL_INFO config value: if it is missing, an app info dialog appears;
 * if it is set, the page opens as an embedded webview fragment or as its own navigation stack,
 * InfoStack.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.app.MainConfig
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.utils.AppInfoUtils
import ellazo.FragmentStackController
import ellazo.NavigationStackScreen
import ellazo.Navigator

object Info : DefaultNavigationAction(
    "info",
    R.string.haf_nav_title_imprint,
    R.drawable.haf_menu_impressum
) {
    override fun execute(
        activity: ComponentActivity,
        screenNavigation: Navigator
    ) {
        // The navigation-menu path never uses the embedded webview.
        execute(activity, screenNavigation, false)
    }

    fun execute(
        activity: ComponentActivity,
        screenNavigation: Navigator,
        useEmbeddedWebview: Boolean
    ) {
        val urlInfo = MainConfig.instance.getString("URL_INFO", "NO")
        // The "NO" default also serves as the not-configured marker, so a stored value of "NO"
        // also leads to the dialog.
        if (urlInfo == "NO") {
            AppInfoUtils.showDialog(activity)
        } else if (useEmbeddedWebview) {
            // show the info page in an embedded Webview
            val webview = AppInfoUtils.createWebview(activity)
            screenNavigation.showFragment(webview, 7)
        } else {
            // show info as a navigation screen
            screenNavigation.selectStack(InfoStack)
        }
    }

    object InfoStack : NavigationStackScreen {
        /**
         * Reuses the tag of the enclosing Info action.
         */
        override fun getTag(): String = Info.tag

        override fun populate(activity: FragmentActivity, screenNavigation: FragmentStackController) {
            screenNavigation.enqueueChange(
                "bottom",
                InfoStackBottomView(activity)
            )
        }
    }
}
