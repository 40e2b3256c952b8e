/*
 * Turns link groups from content data into ExternalLink values and then opens those links.
 * createLink and resolveLink try the group's first link, then its alternative contents in order,
 * until one content type can be handled. The resolved link depends on which services
 * ServiceRegistry reports, the web shop configuration and the tariff data supplied.
 * openLinkWithFallback then branches on the link type's ordinal: it starts an app or browser,
 * pushes a screen through the Navigator, or hands off to a ticketing service. It reports whether
 * anything was opened and records each attempt with Webbug when a tracking page is given.
 */
package ellazo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.lifecycle.viewModelScope

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.ContentObject
import de.talnolor.data.ExternalContentObject
import de.talnolor.data.TariffData
import de.talnolor.data.TariffProductDataModel
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffDefinition
import de.talnolor.tariff.TariffInfoBox
import de.talnolor.tariff.TariffInfoWebviewFragment
import de.talnolor.tariff.ConnectionBundleWriter
import de.talnolor.tariff.TariffListScreen
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.tracking.Webbug
import de.talnolor.utils.viewUrl
import de.talnolor.utils.IntentUtils
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.showToast
import de.talnolor.utils.putLocation

import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

object ExternalLinkUtils {
    /**
     * Without a group or first content this returns an empty ExternalLink, the same value
     * resolveLink gives when nothing in the group can be handled.
     */
    fun createLink(linkGroup: ExternalContentObject?, tariffData: TariffData?): ExternalLink {
        var extLink = ExternalLink()
        if (linkGroup != null) {
            val link = linkGroup.content
            if (link != null) {
                extLink = resolveLink(link, linkGroup, tariffData)
            }
        }
        return extLink
    }

    /**
     * Resolves one link within its group and returns the first handled result. An unhandled type,
     * a missing service or a failed ticket build falls through to the alternatives block at the
     * end. That block recurses on the next alternative. When no alternatives remain, an empty
     * ExternalLink is returned.
     */
    fun resolveLink(link: ContentObject, linkGroup: ExternalContentObject, tariffData: TariffData?): ExternalLink {
        // The descriptor stays empty when the content is not valid Base64 or is missing, and every
        // ExternalLink built below still receives it.
        var decodedDescriptor = ""
        try {
            val decodedBytes = Base64.decode(link.content, Base64.DEFAULT)
            decodedDescriptor = String(decodedBytes)
        } catch (ignored: Exception) {
            //not base64 encoded or descriptor not available
        }

        val contentType = link.type
        if (contentType != null) {
            val isEosMobileShopUrl = contentType.isEosMobileShop()
            // EOS mobile shop types and TARIFF_WITH_LIB share this path. With a null type the
            // whole block is skipped and only the alternatives are tried.
            if (isEosMobileShopUrl || ContentType.TARIFF_WITH_LIB == contentType) {
                var tariffDef: TariffProductDataModel? = null
                // The EOS path is taken only when tariff data is present. Without tariff data the
                // else-if below is tried instead, even if service 3 is available.
                if (ServiceRegistry.isAvailable(3) && tariffData != null) {
                    val eosConnector = ServiceRegistry.get(TicketEosConnector::class.java) as TicketEosConnector?
                    try {
                        // A throwing ticket build leaves tariffDef null. The check below then
                        // skips the link and resolution moves on to the alternatives.
                        tariffDef = EosTicketFactory.createEosTicket(tariffData.bookingResult, decodedDescriptor, tariffData.tariffReconstructionKey, contentType)
                    } catch (ignored: Exception) {
                    }

                    if (eosConnector != null && tariffDef != null) {
                        // TARIFF_WITH_LIB is rewritten to TARIFF_WITH_EOS_MOBILE_SHOP, while an
                        // EOS mobile shop type is kept as it is. The tariff definition points back
                        // at the same link.
                        val iExtLink = ExternalLink(linkGroup.title, linkGroup.iconName, if (!isEosMobileShopUrl) ContentType.TARIFF_WITH_EOS_MOBILE_SHOP else contentType, decodedDescriptor)
                        iExtLink.provider = linkGroup.provider
                        iExtLink.tariffDefinition = TariffDefinition(externalLink = iExtLink, tariffProductData = tariffDef, reconstructionKey = tariffData.tariffReconstructionKey)
                        return iExtLink
                    }
                } else if (ServiceRegistry.isAvailable(2)) {
                    val ticketCallback = ServiceRegistry.get(TicketCallback::class.java) as TicketCallback?
                    if (ticketCallback != null) {
                        // Vendor 1 only gets prepare() and returns nothing here, so resolution
                        // continues with the alternatives.
                        if (ticketCallback.getVendor() == 1) {
                            ticketCallback.prepare()
                        }
                        if (ticketCallback.getVendor() == 3) {
                            // Vendor 3 is the only case on this path that yields a link, typed
                            // TARIFF_WITH_BYTEMARK with the decoded descriptor as content.
                            return ExternalLink(linkGroup.title, linkGroup.iconName, ContentType.TARIFF_WITH_BYTEMARK, decodedDescriptor)
                        }
                    }
                }
            } else {
                // A web tariff link is kept only if the ticket web shop is available or the
                // provider has its own web shop URL configured. Otherwise the alternatives are
                // tried. The reconstruction key carried here is read back when the link is opened.
                if (contentType === ContentType.TARIFF_WITH_WEB && (TicketUtils.isTicketWebShopAvailable() || MainConfig.instance.getWebShopUrls().containsKey(linkGroup.provider))) {
                    return ExternalLink(linkGroup.title, linkGroup.iconName, ContentType.TARIFF_WITH_WEB, decodedDescriptor, linkGroup.provider, tariffData?.tariffReconstructionKey)
                }
                if (contentType === ContentType.URL_APP) {
                    // A URL_APP link is always returned. Its alternatives are not used as
                    // replacements but are resolved ahead of time into a fallback for
                    // openLinkWithFallback.
                    val extLink = ExternalLink(linkGroup.title, linkGroup.iconName, contentType, decodedDescriptor)
                    // The alternatives are copied so that removing the first entry leaves
                    // linkGroup's own list as it is.
                    val groupWithoutFirstLinkLinks = ArrayList(linkGroup.alternativeContents)
                    val groupWithoutFirstLink = ExternalContentObject(linkGroup.content, groupWithoutFirstLinkLinks, linkGroup.title, linkGroup.text, linkGroup.iconName, linkGroup.provider, linkGroup.providerName)
                    if (groupWithoutFirstLinkLinks.size > 0) {
                        // This is a recursive resolve of the first alternative, with the rest as
                        // its group. For example, with alternatives [B, C], B is resolved inside a
                        // group holding C, so C can in turn be B's fallback.
                        extLink.urlAppAlternativeExternalLink = resolveLink(groupWithoutFirstLinkLinks.removeAt(0), groupWithoutFirstLink, tariffData)
                    }
                    return extLink
                }
                // Plain types are returned directly with the provider attached. WITHOUT_CONTENT
                // counts only when there are no alternatives, so a group with alternatives skips
                // it and moves on to them.
                if (contentType === ContentType.URL_EXT ||
                    contentType === ContentType.URL_UNIVERSAL ||
                    contentType === ContentType.URL_INT_EMBEDDED ||
                    contentType === ContentType.URL_INT_OVERLAY ||
                    contentType === ContentType.URL_INT ||
                    contentType === ContentType.APP_CTX ||
                    contentType === ContentType.TARIFF_XBOOK ||
                    contentType === ContentType.POST_REQUEST ||
                    (contentType === ContentType.WITHOUT_CONTENT && linkGroup.alternativeContents.size == 0)) {
                    return ExternalLink(linkGroup.title, linkGroup.iconName, contentType, decodedDescriptor, linkGroup.provider)
                }
            }
        }
        if (linkGroup.alternativeContents.size > 0) {
            //check for fallbacks if the ContentType of the first link could not be handled
            val remainingLinks = ArrayList(linkGroup.alternativeContents)
            val groupWithoutFirstLink = ExternalContentObject(linkGroup.content, remainingLinks, linkGroup.title, linkGroup.text, linkGroup.iconName, linkGroup.provider, linkGroup.providerName)
            // The first remaining alternative becomes the link being resolved, and the rebuilt
            // group keeps the original title, icon and provider. A link found further down the
            // list therefore still shows the group's labels.
            return resolveLink(remainingLinks.removeAt(0), groupWithoutFirstLink, tariffData)
        }
        return ExternalLink()
    }

    /**
     * Reports whether a type opens a web or shop target. TARIFF_WITH_LIB and WITHOUT_CONTENT are
     * not included, while TARIFF_WITH_BYTEMARK is.
     */
    fun isWebLinkType(contentType: ContentType): Boolean {
        return contentType.isEosMobileShop() ||
            ContentType.TARIFF_WITH_WEB === contentType ||
            ContentType.TARIFF_WITH_BYTEMARK === contentType ||
            ContentType.URL_EXT === contentType ||
            ContentType.URL_APP === contentType ||
            ContentType.URL_INT === contentType ||
            ContentType.URL_INT_OVERLAY === contentType ||
            ContentType.URL_UNIVERSAL === contentType ||
            ContentType.URL_INT_EMBEDDED === contentType ||
            ContentType.APP_CTX === contentType ||
            ContentType.TARIFF_XBOOK === contentType ||
            ContentType.POST_REQUEST === contentType
    }

    fun openLink(activity: Activity, link: ExternalLink, navigator: Navigator, trackingPage: String?) {
        // Opens with navigation mode 7 and without trimming the route, and ignores whether
        // anything was opened.
        openLinkWithFallback(activity, link, navigator, trackingPage, 7, false)
    }

    /**
     * Returns true only when a target was actually started or navigated to. Every unmatched
     * ordinal, a null type and each failed check inside a branch end at the final false. When
     * startActivity is set, navigator.trimRoute() runs before navigation in every branch except
     * ordinal 16 and the TariffSearch error path.
     */
    fun openLinkWithFallback(activity: Activity, link: ExternalLink, navigator: Navigator, trackingPage: String?, navigation: Int, startActivity: Boolean): Boolean {
        when (link.type?.ordinal) {
            1, 2 -> {
                // The tracking label is chosen by comparing against URL_EXT, so of the two
                // ordinals in this branch only that type is tracked as external.
                val trackingType = if (link.type == ContentType.URL_EXT) "url-external" else "url-interapp"
                trackLinkOpen(trackingPage, trackingType, link.provider)
                val url = link.content
                if (url != null) {
                    // First the content is tried as an app id, then as a URL for viewing in a new
                    // task. Only if both fail is the fallback that resolveLink prepared for
                    // URL_APP opened, with the same arguments.
                    if (IntentUtils.openAppById(activity, url, false)) {
                        if (startActivity) {
                            navigator.trimRoute()
                        }
                        return true
                    }
                    if (activity.viewUrl(url, Intent.FLAG_ACTIVITY_NEW_TASK)) {
                        if (startActivity) {
                            navigator.trimRoute()
                        }
                        return true
                    }
                    val fallbackExternalLink = link.urlAppAlternativeExternalLink
                    if (fallbackExternalLink != null) {
                        //Try to resolve the fallback link handled by url app content type.
                        return openLinkWithFallback(activity, fallbackExternalLink, navigator, trackingPage, navigation, startActivity)
                    }
                }
            }
            3, 5 -> {
                // Ordinal 5 is tracked as "url-internal-overlay" and ordinal 3 as "url-internal".
                // Both open the same web screen.
                trackLinkOpen(trackingPage, "url-internal" + if (link.type?.ordinal == 5) "-overlay" else "", link.provider)
                val url = link.content
                if (url != null) {
                    val reconstructionKey: String? = link.connection?.reconstructionKey

                    // The URL goes through UrlResolver before being handed to the web screen.
                    val dpUrl = UrlResolver.resolveUrl(activity, url)
                    val webArguments = Bundle()
                    webArguments.putString("de.talnolor.framework.WebViewScreen.URL", dpUrl)
                    webArguments.putBoolean("de.talnolor.framework.WebViewScreen.CALL_EXTERNAL_BROWSER", true)
                    // The bridge exposes the connection's reconstruction key, possibly null, to
                    // the page's JavaScript through getReconstructionKey.
                    webArguments.putSerializable("de.talnolor.framework.WebViewScreen.EXTRA_JS_INTERFACE", ReconstructionKeyBridge(reconstructionKey))

                    val webFragment = WebFragmentHost()
                    webFragment.setArguments(webArguments)
                    if (startActivity) {
                        navigator.trimRoute()
                    }
                    navigator.navigateTo(webFragment, navigation)
                    return true
                }
            }
            4 -> {
                trackLinkOpen(trackingPage, "url-int-embedded", link.provider)
                val tariffDef = link.tariffDefinition
                val url = link.content
                // An embedded tariff page needs both a tariff definition and a non-empty URL. The
                // definition is passed to the fragment as JSON through JsonParcel.
                if (tariffDef != null && url != null && !url.isEmpty()) {
                    val webViewFragment = TariffInfoWebviewFragment()

                    val arguments = Bundle()
                    arguments.putString("de.talnolor.tariff.TariffInfoWebviewScreen.EXTRA_URL_WEBVIEW", url)
                    arguments.putParcelable("de.talnolor.tariff.TariffInfoWebviewScreen.EXTRA_TARIFF_DEF", JsonParcel(JsonParcel.Payload.FromSerializableX(tariffDef, TariffDefinition.Companion.serializer())))
                    webViewFragment.setArguments(arguments)
                    if (startActivity) {
                        navigator.trimRoute()
                    }
                    navigator.navigateTo(webViewFragment, navigation)
                    return true
                }
            }
            6 -> {
                trackLinkOpen(trackingPage, "url-universal", link.provider)
                val url = link.content
                // Unlike ordinals 1 and 2, there is no app-id attempt and no fallback here. If no
                // activity can view the URL, the method returns false.
                if (url != null && activity.viewUrl(url, Intent.FLAG_ACTIVITY_NEW_TASK)) {
                    if (startActivity) {
                        navigator.trimRoute()
                    }
                    return true
                }
            }
            10, 11, 12, 13 -> {
                trackLinkOpen(trackingPage, "library-tariff", link.provider)
                val tariffDef = link.tariffDefinition
                // Opening needs the tariff definition built in resolveLink with its product data,
                // service 3 and a registered EOS connector. Otherwise the method returns false.
                if (tariffDef != null) {
                    val tariffData = tariffDef.tariffProductData

                    if (ServiceRegistry.isAvailable(3) && tariffData != null) {
                        val eosConnector = ServiceRegistry.get(TicketEosConnector::class.java) as TicketEosConnector?
                        if (eosConnector != null) {
                            eosConnector.showProduct(activity, TariffProductDataWrapper(tariffData), false)
                            if (startActivity) {
                                navigator.trimRoute()
                            }
                            return true
                        }
                    }
                }
            }
            15 -> {
                trackLinkOpen(trackingPage, "webview-tariff", link.provider)
                var terminalId: String? = link.connection?.tariff?.terminalId
                var tariffDef = link.tariffDefinition
                // An absent definition or key is passed on as an empty string rather than null.
                var tariffReconstructionKey = tariffDef?.reconstructionKey ?: ""
                val urlMap = MainConfig.instance.getWebShopUrls()
                val defaultTicketWebShopUrl = MainConfig.instance.getString("TICKETING_WEB_SHOP_URL", "")
                var url: String? = UrlResolver.resolveUrl(MainConfig.instance.context, defaultTicketWebShopUrl)
                // A provider-specific web shop URL replaces the resolved default. If the map holds
                // a null for the provider, url becomes null and nothing opens.
                if (urlMap.containsKey(link.provider)) {
                    url = urlMap.get(link.provider)
                }
                if (url != null && !url.isEmpty()) {
                    if (startActivity) {
                        navigator.trimRoute()
                    }
                    val parameters = link.content
                    // The link content is handed over as the shop's parameters, together with the
                    // terminal id taken from the connection's tariff.
                    val fragment = TicketWebFragment.newInstance(url, parameters, tariffReconstructionKey, terminalId, link.provider, true)
                    navigator.navigateTo(fragment, null, navigation)
                    return true
                }
            }
            16 -> {
                trackLinkOpen(trackingPage, "library-tariff", link.provider)
                // This branch does not check ServiceRegistry availability first and never trims
                // the route. It succeeds whenever a TicketCallback is registered.
                val ticketCallback = ServiceRegistry.get(TicketCallback::class.java) as TicketCallback?
                if (ticketCallback != null) {
                    ticketCallback.openShop(activity, link.content)
                    return true
                }
            }
            8 -> {
                trackLinkOpen(trackingPage, "appcontext", link.provider)
                // App-context content names the target. "TariffOverviewScreen" and
                // "TariffInfoBoxGroupScreen" are matched exactly, and a "TariffSearch:" prefix
                // carries a filter.
                if ("TariffOverviewScreen" == link.content) {
                    val connection = link.connection
                    // The tariff list source is chosen by priority: the connection with its
                    // request parameters first, then the location, then the tariff info box. If
                    // none is set, false is returned.
                    if (connection != null) {
                        val args = ConnectionBundleWriter()
                        args.putConnection(connection)
                        val reqParams = link.requestParams
                        val reqParamsJSON = reqParams?.serialize()

                        val arguments = args.bundle
                        arguments.putString("de.talnolor.tariff.TariffListScreen.EXTRA_REQ_PARAMS", reqParamsJSON)
                        val tariffListScreen = TariffListScreen()
                        tariffListScreen.setArguments(arguments)
                        if (startActivity) {
                            navigator.trimRoute()
                        }
                        navigator.navigateTo(tariffListScreen, navigation)
                        return true
                    } else if (link.location != null) {
                        val arguments = Bundle()
                        arguments.putLocation("de.talnolor.tariff.TariffListScreen.EXTRA_LOCATION", link.location!!)
                        val tariffListScreen = TariffListScreen()
                        tariffListScreen.setArguments(arguments)
                        if (startActivity) {
                            navigator.trimRoute()
                        }
                        navigator.navigateTo(tariffListScreen, navigation)
                        return true
                    } else if (link.tariffInfoBox != null) {
                        val arguments = Bundle()
                        arguments.putParcelable("de.talnolor.tariff.TariffListScreen.EXTRA_TRF_INFO_BOX", JsonParcel(JsonParcel.Payload.FromSerializableX(link.tariffInfoBox!!, TariffInfoBox.Companion.serializer())))
                        val tariffListScreen = TariffListScreen()
                        tariffListScreen.setArguments(arguments)
                        if (startActivity) {
                            navigator.trimRoute()
                        }
                        navigator.navigateTo(tariffListScreen, navigation)
                        return true
                    }
                } else if ("TariffInfoBoxGroupScreen" == link.content) {
                    val connection: Connection? = link.connection
                    if (connection != null) {
                        val connectionViewModel = TariffInfoboxViewModel()
                        val reqParams: RequestParams2? = link.requestParams
                        // The view model gets the connection and request parameters before the
                        // fragment is created, so the fragment starts with data already in place.
                        connectionViewModel.connectionData.setValue(Pair(connection, reqParams))
                        // A refresh is launched in the view model's scope only when the tariff is
                        // not yet loaded and the configured refresh mode is TARIFF_SCREEN. The
                        // fragment is shown either way.
                        if (!connection.isTariffLoaded() && MainConfig.instance.getTariffRefreshMode() == MainConfig.TariffRefreshMode.TARIFF_SCREEN) {
                            connectionViewModel.viewModelScope.launch { TariffRefreshJob(connectionViewModel, activity, connection, reqParams).run() }
                        }
                        val tariffFragment = TariffInfoboxFragment()
                        tariffFragment.viewModel = connectionViewModel
                        if (startActivity) {
                            navigator.trimRoute()
                        }
                        navigator.navigateTo(tariffFragment, navigation)
                        return true
                    }
                } else if (link.content!!.startsWith("TariffSearch:")) {
                    // Only the text after the prefix is parsed. For example, "TariffSearch:abc"
                    // gives the filter string "abc".
                    val filterString = link.content!!.substring("TariffSearch:".length)
                    val filter = TariffFilterString(filterString)

                    // A filter marked start but not showAll shows an error toast and returns false
                    // without navigating.
                    if (filter.start && !filter.showAll) {
                        showToast(activity, activity.getString(R.string.haf_error_caption), Toast.LENGTH_LONG)
                        return false
                    } else if (filter.start) {
                        if (startActivity) {
                            navigator.trimRoute()
                        }
                        // Any navigation mode other than 7, the mode openLink uses, makes the
                        // search callback reset the activity.
                        val resetActivity = navigation != 7
                        val callback = TariffSearchCallback(activity, navigator, resetActivity, null, resetActivity)
                        val searchTask = TariffSearchTask(TariffSearchViewModel(filter.trafficContext), filter, callback)
                        // The search runs on a new plain Thread, and the method returns true
                        // immediately without waiting for a result.
                        Thread(searchTask).start()
                    } else {
                        //Tariff search fragment with filter is shown
                        val tariffSearchFragment = TariffSearchFragment()
                        tariffSearchFragment.setFilter(filter)

                        if (startActivity) {
                            navigator.trimRoute()
                        }
                        navigator.navigateTo(tariffSearchFragment, navigation)
                    }
                    return true
                }
            }
            18 -> {
                try {
                    // The content must be a JSON object. Invalid JSON is caught, and the method
                    // falls through to false.
                    val postRequestJSon = JSONObject(link.content)

                    // optString returns an empty string for a missing "url", which the emptiness
                    // check below treats as nothing to open. A missing "body" posts an empty
                    // string.
                    val url = postRequestJSon.optString("url")
                    val postData = postRequestJSon.optString("body", "")

                    if (! TextUtils.isEmpty(url)) {
                        // Tracking happens only after a URL is found, unlike the other branches,
                        // which track before checking their inputs.
                        trackLinkOpen(trackingPage, "post-request", link.provider)

                        val resolvedUrl = UrlResolver.resolveUrl(activity, url)
                        val postArguments = Bundle()
                        postArguments.putString("de.talnolor.framework.WebViewScreen.URL", resolvedUrl)
                        postArguments.putBoolean("de.talnolor.framework.WebViewScreen.CALL_EXTERNAL_BROWSER", true)
                        // The body is passed as POST data to the web screen, which otherwise gets
                        // the same URL and external-browser flag as ordinals 3 and 5.
                        postArguments.putString("de.talnolor.framework.WebViewScreen.POST_DATA", postData)

                        val postFragment = WebFragmentHost()
                        postFragment.setArguments(postArguments)
                        if (startActivity) {
                            navigator.trimRoute()
                        }
                        navigator.navigateTo(postFragment, navigation)
                        return true
                    }
                } catch (ignored: JSONException) {
                }

            }
        }
        return false
    }

    /**
     * Without a tracking page nothing is recorded. The provider pair is passed as null when the
     * provider is unknown.
     */
    fun trackLinkOpen(trackingPage: String?, type: String, tariffProvider: String?) {
        if (trackingPage != null) {
            Webbug.trackEvent(trackingPage, Webbug.KeyValue("type", type),
                    if (tariffProvider != null) Webbug.KeyValue("provider", tariffProvider) else null)
        }
    }

    class ReconstructionKeyBridge(@JvmField val key: String?) : WebViewCallbacks() {
        @JavascriptInterface
        override fun getReconstructionKey(): String? {
            return key
        }
    }
}
