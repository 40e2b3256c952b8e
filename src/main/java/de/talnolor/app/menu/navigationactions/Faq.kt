/*
 * Opens the FAQ page in a WebFragmentHost, passing its URL, title and tracking key through the
 * fragment arguments.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.app.MainConfig
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseFragment
import ellazo.UrlResolver
import ellazo.WebFragmentHost

object Faq : DefaultStackNavigationAction(
    "faq",
    R.string.haf_nav_title_faq,
    R.drawable.haf_menu_info
) {
    override fun createScreen(activity: FragmentActivity): BaseFragment {
        // The configured URL_FAQ value is run through UrlResolver with the activity before use.
        val urlFaq = UrlResolver.resolveUrl(activity, MainConfig.instance.getString("URL_FAQ", ""))

        val bundle = Bundle()
        // The argument keys are plain strings, so the web screen must read them back under exactly
        // these names.
        bundle.putString("de.talnolor.framework.WebViewScreen.URL", urlFaq)
        bundle.putString(
            "de.talnolor.framework.WebViewScreen.TITLE",
            activity.resources.getString(R.string.haf_nav_title_faq)
        )
        // Uses the same string as this action's tag.
        bundle.putString("de.talnolor.framework.WebViewScreen.EXTRA_TRACKING_KEY", "faq")
        return WebFragmentHost().also { it.arguments = bundle }
    }
}
