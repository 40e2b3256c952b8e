/*
 * Menu entry opening the privacy page in a web host; both URL and title come from string
 * resources, and the URL is resolved against the activity first.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseMenuFragment
import ellazo.UrlResolver
import ellazo.WebFragmentHost

object Privacy : DefaultStackNavigationAction("privacy", R.string.haf_nav_title_privacy, R.drawable.haf_menu_privacy) {
    override fun createScreen(activity: FragmentActivity): BaseMenuFragment {
        return WebFragmentHost().apply {
            arguments = Bundle().apply {
                putString("de.talnolor.framework.WebViewScreen.URL", UrlResolver.resolveUrl(activity, activity.resources.getString(R.string.haf_privacy_link_url)))
                putString("de.talnolor.framework.WebViewScreen.TITLE", activity.resources.getString(R.string.haf_nav_title_privacy))
                // Unlike the OnTime web host, this one asks for dark mode and sets no refresh
                // button.
                putBoolean("de.talnolor.framework.WebViewScreen.EXTRA_ENABLE_DARK_MODE", true)
            }
        }
    }
}
