/*
 * Shows a stored ticket as HTML in a WebView. create stores the ticket id in the arguments, and
 * onCreateView reads the entitlement again by that id in the view lifecycle scope. The content
 * loads only when it is HTML, with the ticket shop URL as base. The page can call a
 * TicketJavaScriptInterface named WebViewTicketing, whose callback reloads it. Popups go through
 * TicketChromeClient to WebPopupHandler using the custom tabs connection, which is bound in
 * onAttach and unbound in onDetach.
 */
package ellazo

import de.talnolor.data.ticketing.Entitlement

import de.talnolor.app.MainConfig
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.data.ticketing.EntitlementType
import kotlinx.coroutines.launch

class TicketScreen : BaseFragment() {
    private val connectionHolder = CustomTabsLauncher()

    companion object {
        private val defaultFlags = 0

        /** Returns the screen of a stored ticket, which it reads again by its id. */
        fun create(entitlement: Entitlement): TicketScreen = TicketScreen().apply {
            arguments = Bundle().apply { putString("de.talnolor.ticketing.web.TicketScreen.EXTRA_TICKET_ID", entitlement.metadata.id) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Binding here and unbinding in onDetach keeps the connection across view recreations.
        connectionHolder.bindService(context)
        defaultMenuActionsEnabled = true
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.haf_screen_ticket, container, false)
        val webView: WebView = view.findViewById(R.id.ticket_web_content)

        webView.settings.javaScriptEnabled = true
        // With multiple windows supported, pages that open a new window reach onCreateWindow,
        // which TicketChromeClient hands to WebPopupHandler.
        webView.settings.setSupportMultipleWindows(true)
        webView.setWebChromeClient(TicketChromeClient(webView, this))
        val activity = requireActivity()
        val navigator = getNavigator()
        val callback = UrlReloadCallback(webView)
        // the ticket's page signs in with none of the shop's authenticators
        val ticketJavaScriptInterface = TicketJavaScriptInterface(viewLifecycleOwner, activity, navigator, null, null,  null, null, emptyMap(), null, callback)
        webView.addJavascriptInterface(ticketJavaScriptInterface, "WebViewTicketing")

        val ticketId = requireArguments().getString("de.talnolor.ticketing.web.TicketScreen.EXTRA_TICKET_ID")
        if (ticketId != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                val entitlement = EntitlementRepository.instance.fetchEntitlementDetails(ticketId)
                // A missing entitlement, missing content or a non-HTML type leaves the WebView
                // blank.
                if (entitlement != null) {
                    val value = entitlement.content?.value
                    if (value != null) {
                        val html_content = value.takeIf { entitlement.metadata.entitlementObjectType == EntitlementType.HTML }
                        if (html_content != null) {
                            val settings = MainConfig.instance
                            // The shop URL, empty if unset, is resolved and used as the base, so
                            // relative URLs in the ticket resolve against the shop.
                            val baseUrl = UrlResolver.resolveUrl(settings.context, settings.getString("TICKETING_WEB_SHOP_URL", ""))
                            webView.loadDataWithBaseURL(baseUrl, html_content, "text/html", "utf-8", null)
                        }
                    }
                }
            }
        }

        return view
    }

    override fun onDetach() {
        super.onDetach()
        val connection = connectionHolder.connection
        requireContext().unbindService(connection)
    }

    class TicketChromeClient(
        private val webView: WebView,
        private val fragment: TicketScreen
    ) :
        WebChromeClient() {
        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            return WebPopupHandler.handleCreateWindow(
                webView,
                fragment.connectionHolder, isUserGesture,
                resultMsg
            )
        }
    }

    /**
     * Any string passed in from the JavaScript interface reloads the current page; the value
     * itself is ignored.
     */
    class UrlReloadCallback(private val webView: WebView) : Callback<String> {

        override fun accept(param: String) {
            webView.reload()
        }
    }
}
