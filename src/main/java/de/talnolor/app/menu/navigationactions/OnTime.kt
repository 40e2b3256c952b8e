/*
 * Menu entry showing the INFO_URL page from MainConfig in one of two web screens, chosen by the
 * ENABLE_LINE_PUSH flag.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.app.MainConfig
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseMenuFragment
import ellazo.LineWebViewScreen
import ellazo.UrlResolver
import ellazo.WebFragmentHost

object OnTime : DefaultStackNavigationAction("ontime", R.string.haf_nav_title_ontime, R.drawable.haf_menu_ontime) {
    override fun createScreen(activity: FragmentActivity): BaseMenuFragment {
        // Read on every call, so config changes apply the next time the screen is built.
        val url = MainConfig.instance.getString("INFO_URL", "")
        // With line push enabled, LineWebViewScreen is used so the page gets line push handling.
        // Otherwise a plain web host with a refresh button is used.
        return if (MainConfig.instance.getBoolean("ENABLE_LINE_PUSH", false)) {
            // The URL is resolved against the activity before use, and this branch titles the page
            // with the on-time menu title.
            LineWebViewScreen.newInstance(UrlResolver.resolveUrl(activity, url), activity.getString(R.string.haf_nav_title_ontime), null)
        } else {
            WebFragmentHost().apply {
                arguments = Bundle().apply {
                    putString("de.talnolor.framework.WebViewScreen.URL", UrlResolver.resolveUrl(activity, url))
                    // This branch uses the traffic situation title rather than the menu title, and
                    // turns on the refresh button.
                    putString("de.talnolor.framework.WebViewScreen.TITLE", activity.getString(R.string.haf_traffic_situation))
                    putBoolean("de.talnolor.framework.WebViewScreen.SHOW_REFRESH_BUTTON", true)
                }
            }
        }
    }
}
