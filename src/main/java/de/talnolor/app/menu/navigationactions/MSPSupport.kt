/*
 * Opens the support page in a WebFragmentHost with its URL and title in the arguments; unlike Faq,
 * it sets no tracking key.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.app.MainConfig
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseFragment
import ellazo.UrlResolver
import ellazo.WebFragmentHost

object MSPSupport : DefaultStackNavigationAction(
    "msp_support",
    R.string.haf_nav_title_msp_support,
    R.drawable.haf_menu_info
) {
    override fun createScreen(activity: FragmentActivity): BaseFragment {
        // "&view=SIDEDRAWER" is appended before resolving, so URL_SUPPORT must already end in a
        // query string: a configured "...?lang=x" becomes "...?lang=x&view=SIDEDRAWER".
        val urlSupport =
            UrlResolver.resolveUrl(activity, MainConfig.instance.getString("URL_SUPPORT", "") + "&view=SIDEDRAWER")

        val bundle = Bundle()
        bundle.putString("de.talnolor.framework.WebViewScreen.URL", urlSupport)
        bundle.putString(
            "de.talnolor.framework.WebViewScreen.TITLE",
            activity.resources.getString(R.string.haf_nav_title_msp_support)
        )
        return WebFragmentHost().also { it.arguments = bundle }
    }
}
