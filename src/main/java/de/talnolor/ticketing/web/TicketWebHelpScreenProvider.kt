/*
 * Builds the support help screen on request. It reads the support URL from the main config and
 * resolves it with the given context. It then stores the resolved URL and a localized title as
 * arguments on a new WebFragmentHost.
 */
package de.talnolor.ticketing.web

import de.talnolor.app.MainConfig
import android.content.Context
import android.os.Bundle
import de.talnolor.android.R
import de.talnolor.proguard.Keep
import ellazo.BaseMenuFragment
import ellazo.ScreenProvider
import ellazo.WebFragmentHost
import ellazo.UrlResolver

@Keep
class TicketWebHelpScreenProvider : ScreenProvider<BaseMenuFragment> {

    override val key: String = WEB_HELP

    /**
     * Parameters are ignored. Each call returns a new host with its own argument bundle.
     */
    override suspend fun getValue(context: Context, parameters: Bundle?): BaseMenuFragment {
        val supportUrl = MainConfig.instance.getString("URL_SUPPORT", "")

        val url = UrlResolver.resolveUrl(context, supportUrl)

        val args = Bundle()

        args.putString("de.talnolor.framework.WebViewScreen.URL", url)
        args.putString("de.talnolor.framework.WebViewScreen.TITLE", context.getString(R.string.haf_xbook_support))

        return WebFragmentHost().apply {
            arguments = args
        }
    }

    companion object {
        /**
         * The same constant sets key, so lookups by this string reach this provider.
         */
        const val WEB_HELP = "de.talnolor.ticketing.web.HELP"
    }
}
