package de.talnolor.tariff

import android.os.Bundle
import de.talnolor.utils.JsonParcel
import ellazo.WebFragmentHost

/**
 * Web page of a tariff (an embedded tariff link): the page at EXTRA_URL_WEBVIEW, titled with
 * the link text of the tariff definition in EXTRA_TARIFF_DEF.
 */
class TariffInfoWebviewFragment : WebFragmentHost() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val args = requireArguments()
        args.putString("de.talnolor.framework.WebViewScreen.URL", args.getString("de.talnolor.tariff.TariffInfoWebviewScreen.EXTRA_URL_WEBVIEW"))
        val tariffDefinition = args.getParcelable<JsonParcel>("de.talnolor.tariff.TariffInfoWebviewScreen.EXTRA_TARIFF_DEF")
            ?.unwrap(TariffDefinition.serializer())
        args.putString("de.talnolor.framework.WebViewScreen.TITLE", tariffDefinition?.externalLink?.text)
        super.onCreate(savedInstanceState)
    }
}
